// Stand-in for the Umeng crash SDK (com.umeng.umsdk:apm), which no registry here serves:
// UMCrashManager.reportCrash, as push/PushHelper calls it. It writes the error to the device log
// instead of sending it anywhere.
package com.umeng.commonsdk.internal.crash;

import android.content.Context;
import android.util.Log;

public class UMCrashManager {
    private UMCrashManager() {
    }

    public static void reportCrash(Context context, Throwable throwable) {
        Log.e("UMCrashManager", "caught error", throwable);
    }
}
