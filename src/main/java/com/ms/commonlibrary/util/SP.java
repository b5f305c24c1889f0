/*
 * Stores simple values in one private preferences file named "sp". put picks the typed setter from
 * the value's runtime class, and get picks the typed getter from the default's class. A read must
 * therefore pass a default of the type the value was written with. Anything other than Integer,
 * Boolean, Long or Float is saved as its toString() text.
 */
package com.ms.commonlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ms.commonlibrary.BaseApp;

/**
 * Key-value store for app flags. The type of the value (or of the default) picks how it is stored.
 */
public class SP {

    private static SharedPreferences prefs() {
        return BaseApp.getInstance().getSharedPreferences("sp", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A null value goes through putString(key, null), which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply saves in the background; a get right after still sees the new value from memory.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            // Reading a key stored with another type throws ClassCastException; for example,
            // put("n", 5L) followed by get("n", 0).
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default, or any other type, ends up here. A default that is not a String, such as
        // a Double, makes the cast throw.
        return sp.getString(key, (String) defaultValue);
    }
}
