/*
 * Wipes every stored setting at once by clearing the whole shared preferences file.
 */
package dym.unique.mindmap.prefs;

public final class SettingsReset extends PrefsBase {
    public static final SettingsReset INSTANCE = new SettingsReset();

    private SettingsReset() {
    }

    public static final void resetAll() {
        clearAll();
    }
}
