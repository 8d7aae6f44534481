package com.jalrivo.free_transportationengineering1.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Reads and writes strings in the app's private TransportationEngineering preferences. A string
 * array is stored as one newline-joined value.
 */
public class AppDefaults {

    public static final String sharedPrefrence = "TransportationEngineering";
    public static final String RESULT = "result";
    public static final String DATE = "date";

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(sharedPrefrence, Context.MODE_PRIVATE);
    }

    public static String getResult(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveResult(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read that follows sees it.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void saveArray(String[] array, String arrayName, Context context) {
        saveResult(context, arrayName, TextUtils.join("\n", array));
    }

    /**
     * A missing key reads as "" and gives a zero-length array. {traffic, bridge} is saved as
     * traffic, newline, bridge, and splits back into the same two items.
     */
    public static String[] loadArray(String arrayName, Context context) {
        String saved = getResult(context, arrayName);
        return saved.isEmpty() ? new String[0] : saved.split("\n");
    }
}
