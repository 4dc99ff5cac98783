/*
 * Tests the share dialog activity. Each test registers fake text/plain ACTION_SEND handlers in the
 * shadow package manager, launches the activity with a fixed set of extras, and taps grid cells
 * through the adapter. The grid is expected to hold one cell per handler, in registration order,
 * followed by a QR cell. Tapping a handler sends to that package and closes the dialog. With a
 * single handler, the dialog closes during setup and starts a system chooser instead. addTarget
 * has to run before open, because the activity reads the handlers while it is being set up.
 */
package com.renrenor.launcher.snsshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.tools.booster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SnsShareDialogTest {
    private Application app;
    /**
     * Records the activities that were started; each test pops them in start order with
     * getNextStartedActivity.
     */
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    /**
     * Registers one share handler whose activity is pkg + ".Share" and whose label is the given
     * text. Because cells follow registration order, the second call in the first test ("com.b")
     * ends up at grid position 1.
     */
    private void addTarget(String pkg, String label) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Share";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        // The cell's app_label shows this text, which is why position 1 is expected to read "App
        // B".
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), ri);
    }

    /**
     * Supplies every extra the dialog reads: message and subject become the SEND text and subject,
     * extra_uri becomes the stream, and title and summary fill the header. setup() drives the
     * lifecycle to resumed, so the grid already has its adapter when the test looks at it.
     */
    private SnsShareDialogActivity open() {
        Intent intent = new Intent(app, SnsShareDialogActivity.class)
                .putExtra("extra_sns_message", "msg").putExtra("extra_sns_subject", "subj")
                .putExtra("extra_uri", "content://wall/1")
                .putExtra("extra_title", "Title").putExtra("extra_summary", "Summary");
        return Robolectric.buildActivity(SnsShareDialogActivity.class, intent).setup().get();
    }

    /**
     * Gets the cell view straight from the adapter and passes the position as the id as well,
     * which fires the grid's item click listener without any layout or touch events.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void gridShowsTargetsAndQrCellAndSharesToTappedPackage() {
        addTarget("com.a", "App A");
        addTarget("com.b", "App B");
        SnsShareDialogActivity activity = open();
        assertEquals("Title", ((TextView) activity.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Summary", ((TextView) activity.findViewById(R.id.dialog_message)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridView);
        // Two handlers plus the trailing QR cell gives 3, with the QR cell at index 2.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("App B", ((TextView) cell.findViewById(R.id.app_label)).getText().toString());
        View qr = grid.getAdapter().getView(2, null, grid);
        assertEquals(app.getString(R.string.qr_code), ((TextView) qr.findViewById(R.id.app_label)).getText().toString());
        ImageView qrIcon = qr.findViewById(R.id.app_icon);
        // getCreatedFromResId names the resource a drawable came from, so these checks identify
        // the icon and background resources rather than comparing pixels.
        assertEquals(R.drawable.ic_qr_code, shadowOf(qrIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_group_i, shadowOf(qrIcon.getBackground()).getCreatedFromResId());

        // Position 1 is "com.b", so the started SEND intent has to name exactly that package and
        // carry all three extras.
        click(grid, 1);
        Intent sent = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.b", sent.getPackage());
        assertEquals("msg", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subj", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Uri.parse("content://wall/1"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrCellOpensQrPageAndCloseButtonCloses() {
        addTarget("com.a", "App A");
        addTarget("com.b", "App B");
        SnsShareDialogActivity activity = open();
        click((GridView) activity.findViewById(R.id.gridView), 2);
        assertEquals(QRCodeActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second dialog is opened because the first one is already finishing after the QR tap.
        SnsShareDialogActivity other = open();
        other.findViewById(R.id.btn_close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void underTwoTargetsClosesAndSharesByDefault() {
        // One handler is below the two the grid needs, so the activity finishes inside open(). It
        // starts an ACTION_CHOOSER with FLAG_ACTIVITY_NEW_TASK that wraps the SEND intent in
        // EXTRA_INTENT.
        addTarget("com.a", "App A");
        SnsShareDialogActivity activity = open();
        assertTrue(activity.isFinishing());
        Intent chooser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("msg", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void qrPageBackViewCloses() {
        // QRCodeActivity is built without an intent, so its back view has to work with no extras
        // at all.
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
