/*
 * Hands out up to three tips in turn, keeping the count of tips shown in the shared preferences.
 */
package dym.unique.mindmap.prefs;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.ResourceUtils;

public final class MindMapTips extends PrefsBase {
    public static final MindMapTips INSTANCE = new MindMapTips();
    private MindMapTips() {
    }

    public static final boolean shouldShowTips() {
        // The counter starts at 0, so tips show while it is 0, 1 or 2.
        return getInt("mind_map_tips", 0) < 3;
    }

    public static final String nextTip() {
        int tips = getInt("mind_map_tips", 0);
        String nextTip = null;
        // The counter is bumped before the switch, so every call advances it, even past 2; on the
        // fourth call tips is 3, no case matches and null is returned.
        putInt("mind_map_tips", tips + 1);
        // string resource ids of the three tips, shown in turn
        switch (tips) {
            case 0:
                nextTip = ResourceUtils.getString(R.string.mind_map_tip_1);
                break;
            case 1:
                nextTip = ResourceUtils.getString(R.string.mind_map_tip_2);
                break;
            case 2:
                nextTip = ResourceUtils.getString(R.string.mind_map_tip_3);
                break;
        }
        return nextTip;
    }
}
