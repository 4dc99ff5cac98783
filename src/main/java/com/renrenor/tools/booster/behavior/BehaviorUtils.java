/*
 * Stores integer counts by name in the "behavior_data" preferences, one int key per behaviour
 * name. save wipes the file before writing, so after it runs the file holds exactly the map it was
 * given, and both readers return fresh copies built from getAll.
 */
package com.renrenor.tools.booster.behavior;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user-behaviour counts, kept by name in the "behavior_data" preferences.
 */
public final class BehaviorUtils {
    private BehaviorUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("behavior_data", 0);
    }

    public static List<String> getBehaviorList(Context context) {
        return new ArrayList<>(prefs(context).getAll().keySet());
    }

    public static HashMap<String, Integer> getBehaviorMap(Context context) {
        HashMap<String, Integer> counts = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            // save stores every value with putInt, so the entries it wrote come back as Integer
            // for this cast.
            counts.put(entry.getKey(), (Integer) entry.getValue());
        }
        return counts;
    }

    /** Replaces the stored counts. */
    public static void save(Context context, Map<String, Integer> counts) {
        // Calling clear() before the puts makes this a replacement: names missing from counts are
        // dropped, and an empty map leaves the file empty.
        SharedPreferences.Editor editor = prefs(context).edit().clear();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
