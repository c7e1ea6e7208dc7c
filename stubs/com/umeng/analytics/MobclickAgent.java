// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:asms/apm), which no registry here serves:
// MobclickAgent, as push/PushHelper calls it. It collects and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {
    private MobclickAgent() {
    }

    /** How page visits would be collected; nothing is collected. */
    public static void setPageCollectionMode(PageMode mode) {
    }

    public enum PageMode {
        AUTO
    }
}
