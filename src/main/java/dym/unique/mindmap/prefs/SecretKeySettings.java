/*
 * Stores a secret key string; getSecretKey returns an empty string when none is set or after
 * clearing.
 */
package dym.unique.mindmap.prefs;

public final class SecretKeySettings extends PrefsBase {
    public static void setSecretKey(String secretKey) {
        putString("secret_key", secretKey);
    }

    public static void clearSecretKey() {
        remove("secret_key");
    }

    public static String getSecretKey() {
        return getString("secret_key", "");
    }
}
