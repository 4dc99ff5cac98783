/*
 * Prints rather than asserts, walking the app through three stages in one test so the output can
 * be read as a startup trace. It first reports the state the application's creation left behind.
 * It then creates CoreService, sends a screen-on broadcast and counts notifications. Last, it
 * opens the share dialog with two fake targets and taps the first one. None of the printed values
 * fail the test.
 */
package com.renrenor.tools.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import alex.dispatch.SessionState;

import com.host.app.HostFlags;
import com.renrenor.launcher.snsshare.SnsShareDialogActivity;
import com.renrenor.tools.booster.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric creates BoosterApplication from the manifest in the main process; this
 * then starts CoreService, turns the screen on and opens the share dialog, printing what each did.
 * Run with {@code mvn -B test -Dtest=BoosterStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class BoosterStart {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + " in process "
                + Application.getProcessName());
        // A non-null dispatcher is taken as a sign that the analytics engine started while the
        // application was being created.
        System.out.println("  analytics engine running: " + (SessionState.dispatcher != null));
        System.out.println("  main process ready: " + HostFlags.mainProcessReady);
        // startedServices drains the shadow's queue, so only services started before this point
        // are listed.
        System.out.println("  services started: " + startedServices(app));

        // The controller only creates the service; onDestroy is called directly further down so
        // its receivers come off before the dialog part runs.
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        System.out.println("core service: created, receivers registered: "
                + shadowOf(app).getRegisteredReceivers().size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // The broadcast is delivered on the main looper, and idling that looper runs the screen-on
        // handling before notifications are counted.
        ShadowLooper.idleMainLooper();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        System.out.println("  after screen on, notifications shown: "
                + shadowOf(nm).getAllNotifications().size());
        service.onDestroy();

        // Two targets are registered because the dialog closes at once and falls back to a chooser
        // when there are fewer than two.
        for (String pkg : new String[] {"com.example.mail", "com.example.chat"}) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = new ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Share";
            ri.nonLocalizedLabel = pkg;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), ri);
        }
        Intent intent = new Intent(app, SnsShareDialogActivity.class)
                .putExtra("extra_sns_message", "Try this booster").putExtra("extra_title", "Share");
        SnsShareDialogActivity dialog =
                Robolectric.buildActivity(SnsShareDialogActivity.class, intent).setup().get();
        GridView grid = dialog.findViewById(com.jalriria.cleaner.R.id.gridView);
        System.out.println("share dialog: open=" + !dialog.isFinishing() + ", cells="
                + grid.getAdapter().getCount() + " (2 targets + QR)");
        // Position 0 is the first registered target, "com.example.mail", so the printed package
        // should be that one.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent sent = shadowOf(app).getNextStartedActivity();
        System.out.println("  tap on the first target: " + sent.getAction() + " to "
                + sent.getPackage() + ", dialog closed=" + dialog.isFinishing());
    }

    /**
     * Pops every queued started-service intent until the queue is empty. Each one is named by its
     * short class name, or by its action when the intent has no component. The result is
     * space-separated with the trailing space trimmed, or an empty string when nothing was
     * started.
     */
    private static String startedServices(Application app) {
        StringBuilder names = new StringBuilder();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            names.append(started.getComponent() == null ? started.getAction()
                    : started.getComponent().getShortClassName()).append(' ');
        }
        return names.toString().trim();
    }
}
