package alex.dispatch;

import alex.util.PrefsHelper;

import android.content.SharedPreferences;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

// 进程启动事件
public final class ProcessStartTask implements Continuation {
    final Launcher launcher;
    final Bundle bundle;

    public ProcessStartTask(Launcher launcher, Bundle bundle) {
        this.launcher = launcher;
        this.bundle = bundle;
    }

    /**
     * Counts launches twice: overall under "c_s_a" and per process under the name read from
     * "pro_s_n". Both counters are committed synchronously before the stats log sees them. The
     * result is always null.
     */
    @Override
    public final Object then(Task task) throws Exception {
        final SharedPreferences prefs = PrefsHelper.getPrefs();
        final SharedPreferences.Editor editor = prefs.edit();

        // "c_s_a" 记录应用总的启动次数
        int oldCount = prefs.getInt("c_s_a", 0);

        oldCount++;
        editor.putInt("c_s_a", oldCount);

        final String name = this.bundle.getString("pro_s_n", "");

        int totalCount = prefs.getInt(name, 0);
        totalCount++;
        editor.putInt(name, totalCount);
        editor.commit();

        Bundle extras = new Bundle();
        extras.putInt("AA_aProcStartCount", oldCount);
        extras.putInt("AA_cProcStartCount", totalCount);
        extras.putString("AA_name", name);

        alex.core.StatsLogger.get().log(67252085, extras);
        return null;
    }
}
