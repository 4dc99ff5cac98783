package com.renrenor.tools.booster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.renrenor.global.utils.PrefsUtils;
import com.rubbish.cache.data.CacheDataUtils;

import org.analytics.event.EventLogger;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File-index and cache-data work, one job at a time on its own thread. The index lists every file
 * on external storage as "path\tsize\tmodified" lines in files/file_index; a build runs into a
 * temporary file so a cancelled build leaves the last index in place.
 */
public class FileOperationService extends Service {
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Set by the cancel action, checked for every file by a running build. */
    private volatile boolean cancelled;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if ("action_create_file_index".equals(action)) {
            cancelled = false;
            executor.execute(this::createFileIndex);
        } else if ("action_cancel_file_index".equals(action)) {
            cancelled = true;
        } else if ("action_upload_file_index".equals(action)) {
            executor.execute(this::uploadFileIndex);
        } else if ("action_refresh_cache_data".equals(action)) {
            executor.execute(() -> CacheDataUtils.refresh(getApplicationContext()));
        }
        return START_NOT_STICKY;
    }

    private void createFileIndex() {
        File tmp = new File(getFilesDir(), "file_index.tmp");
        long[] totals = new long[2];
        boolean done;
        try (Writer writer = new FileWriter(tmp)) {
            done = index(Environment.getExternalStorageDirectory(), writer, totals);
        } catch (IOException e) {
            done = false;
        }
        if (done && tmp.renameTo(new File(getFilesDir(), "file_index"))) {
            PrefsUtils.setLong(this, "sp_key_file_index_count", totals[0]);
            PrefsUtils.setLong(this, "sp_key_file_index_size", totals[1]);
            PrefsUtils.setLong(this, "sp_key_file_index_time", System.currentTimeMillis());
        } else {
            tmp.delete();
        }
    }

    /** Writes the files under dir; false when the build was cancelled. */
    private boolean index(File dir, Writer writer, long[] totals) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            if (cancelled) {
                return false;
            }
            if (child.isDirectory()) {
                if (!index(child, writer, totals)) {
                    return false;
                }
            } else {
                writer.write(child.getPath() + "\t" + child.length() + "\t" + child.lastModified() + "\n");
                totals[0]++;
                totals[1] += child.length();
            }
        }
        return true;
    }

    /** Reports each built index once, as the event "file_index" with its file count and size. */
    private void uploadFileIndex() {
        long built = PrefsUtils.getLong(this, "sp_key_file_index_time", 0L);
        if (built == 0L || built == PrefsUtils.getLong(this, "sp_key_file_index_uploaded", 0L)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("count", PrefsUtils.getLong(this, "sp_key_file_index_count", 0L));
            object.put("size", PrefsUtils.getLong(this, "sp_key_file_index_size", 0L));
        } catch (Exception e) {
        }
        EventLogger.getInstance(this).logEvent("file_index", object);
        PrefsUtils.setLong(this, "sp_key_file_index_uploaded", built);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
