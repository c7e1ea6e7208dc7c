// Stand-in for the Umeng common SDK (com.umeng.umsdk:common), which no registry here serves:
// UMUtils.isMainProgress, as push/PushHelper calls it.
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class UMUtils {
    private UMUtils() {
    }

    /**
     * Whether this process is the app's main process, whose name is the package name. A process
     * the system does not list is taken as the main one.
     */
    public static boolean isMainProgress(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }
}
