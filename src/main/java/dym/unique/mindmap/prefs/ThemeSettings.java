/*
 * Stores the chosen theme as an int in preferences, reading 0 when none has been set.
 */
package dym.unique.mindmap.prefs;

public final class ThemeSettings extends PrefsBase {
    public static final ThemeSettings INSTANCE = new ThemeSettings();

    private ThemeSettings() {
    }

    public static final void setTheme(int theme) {
        putInt("theme", theme);
    }

    public static final int getTheme() {
        return getInt("theme", 0);
    }
}
