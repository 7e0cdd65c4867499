/*
 * Every call opens the same private preferences file afresh, so no state is kept here between
 * calls. put chooses the typed setter from the runtime type of the value, and get chooses the
 * typed getter from the runtime type of the default. A key should therefore be read with a default
 * of the type it was written with, such as put(ctx, "size", 3) then get(ctx, "size", 0).
 */
package cn.fenvonor.news.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The new screens' settings: one SharedPreferences file; a value keeps the type of what was put
 * (String, Integer, Boolean, Long or Float), and get returns the default's type when it is absent.
 */
public class PrefUtils {
    private static final String FILE_NAME = "news_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, null included, goes through String.valueOf, so a null value is
            // stored as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Reached for a String default and for a null one; with a null default, an absent key
        // yields null.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
