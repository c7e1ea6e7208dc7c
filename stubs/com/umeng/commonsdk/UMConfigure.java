// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), which no registry here serves:
// UMConfigure, as push/PushHelper calls it. Nothing is collected or sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Every method here returns at once with no effect, whereas the real init sets up the SDK with the
 * given key and channel.
 */
public class UMConfigure {
    private UMConfigure() {
    }

    /** Whether the SDK would write its own log; it has nothing to write. */
    public static void setLogEnabled(boolean enabled) {
    }

    /** Pre-initialisation before the user accepts the privacy policy. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** Full initialisation once the policy is accepted. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
