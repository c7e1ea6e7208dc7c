/*
 * One-time flag for the theme notice: true until markNoticeShown stores false, and true again
 * after a full reset.
 */
package dym.unique.mindmap.prefs;

public final class ThemeNotice extends PrefsBase {
    public static final ThemeNotice INSTANCE = new ThemeNotice();
    private ThemeNotice() {
    }

    public final void markNoticeShown() {
        putBoolean("theme_notice", false);
    }

    public final boolean shouldNoticeTheme() {
        return getBoolean("theme_notice", true);
    }
}
