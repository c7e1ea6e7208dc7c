/*
 * Keeps the password string in the shared preferences under one key.
 */
package dym.unique.mindmap.prefs;

import android.text.TextUtils;

public final class PasswordSettings extends PrefsBase {
    public static void setPassword(String password) {
        putString("password", password);
    }

    public static void clearPassword() {
        remove("password");
    }

    public static String getPassword() {
        return getString("password", "");
    }

    public static boolean hasPassword() {
        String password = getString("password", "");
        // A stored empty string counts the same as no password; TextUtils.isEmpty also treats null
        // as empty.
        return !TextUtils.isEmpty(password);
    }
}
