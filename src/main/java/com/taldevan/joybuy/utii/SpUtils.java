/*
 * Stores and reads single values in a private preferences file named by the caller. put chooses
 * the editor method from the runtime type of the value, and get chooses the getter from the type
 * of the default. A value must therefore be read back with a default of the type it was stored as.
 * Writes use apply, so they reach disk asynchronously.
 */
package com.taldevan.joybuy.utii;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to a SharedPreferences file: the value read back has the type of the default given.
 */
public class SpUtils {

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString() text, so a Double 1.5 is saved as the
            // string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The default's type picks the getter; SharedPreferences throws ClassCastException when
        // the stored value has another type.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default, or one of another type, reads as a String; a Double default 0.0 returns
        // "0.0" when the key is unset.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void clear(Context context, String fileName) {
        // Empties the whole file, not one key.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
