/*
 * Base for the settings classes: static typed getters and setters over one SharedPreferences file
 * opened in private mode. Subclasses pass their own keys to these helpers, so every setting in the
 * package lives in the same file. Each write goes through apply, which updates the in-memory
 * values at once and writes to disk asynchronously.
 */
package dym.unique.mindmap.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dym.unique.mindmap.App;
import dym.unique.mindmap.util.LazyBuilder;

public abstract class PrefsBase {
    /**
     * The supplier needs App.getContext() to return a context by the time any helper first calls
     * get.
     */
    private static final LazyBuilder<SharedPreferences> preferences = new LazyBuilder<>(() -> App.getContext().getSharedPreferences("sp_settings", Context.MODE_PRIVATE));

    /**
     * Package-private, so only classes in this package can extend it.
     */
    PrefsBase() {
    }

    protected static float getFloat(String key, float defaultValue) {
        return preferences.get().getFloat(key, defaultValue);
    }

    protected static int getInt(String key, int defaultValue) {
        return preferences.get().getInt(key, defaultValue);
    }

    /**
     * Returns a boxed Long, unlike the other getters, which return primitives.
     */
    protected static Long getLong(String key, long defaultValue) {
        return preferences.get().getLong(key, defaultValue);
    }


    protected static String getString(String key, String defaultValue) {
        return preferences.get().getString(key, defaultValue);
    }

    /**
     * Removes every key in the file, including those written by other subclasses.
     */
    protected static void clearAll() {
        preferences.get().edit().clear().apply();
    }

    protected static void remove(String key) {
        preferences.get().edit().remove(key).apply();
    }


    protected static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.get().getBoolean(key, defaultValue);
    }

    protected static void putFloat(String key, float value) {
        preferences.get().edit().putFloat(key, value).apply();

    }

    protected static void putInt(String key, int value) {
        preferences.get().edit().putInt(key, value).apply();
    }

    protected static void putLong(String key, long value) {
        preferences.get().edit().putLong(key, value).apply();
    }

    protected static void putString(String key, String value) {
        preferences.get().edit().putString(key, value).apply();
    }

    protected static void putBoolean(String key, boolean value) {
        preferences.get().edit().putBoolean(key, value).apply();
    }
}
