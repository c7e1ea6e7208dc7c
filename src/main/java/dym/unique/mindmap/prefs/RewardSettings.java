/*
 * A flag that starts true and turns false once markRewardGiven runs.
 */
package dym.unique.mindmap.prefs;

public final class RewardSettings extends PrefsBase {
    public static void markRewardGiven() {
        putBoolean("give_reward", false);
    }

    public static boolean shouldGiveReward() {
        return getBoolean("give_reward", true);
    }
}
