/*
 * Tracks whether the feature introduction was shown for the running app version.
 */
package dym.unique.mindmap.prefs;

import dym.unique.mindmap.App;

public final class IntroduceSettings extends PrefsBase {
    public static void markIntroduced() {
        putString("func_introduce", App.getVersion());
    }

    public static boolean needIntroduce() {
        String oldVersion = getString("func_introduce", "");
        // True until markIntroduced stores the current version, and true again once the app
        // version changes.
        return !oldVersion.equals(App.getVersion());
    }
}
