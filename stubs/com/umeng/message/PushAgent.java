// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), which no registry here serves: PushAgent,
// as push/PushHelper calls it. There is no push service: it keeps the message handler, connects to
// nothing, and answers registration through the callback with a failure.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    /** The code that register hands to onFailure. */
    public static final String ERROR_NO_PUSH_SERVICE = "-1";

    private static PushAgent instance;

    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Takes the app key and secret before init; they are not used. */
    public static void setup(Context context, String appKey, String messageSecret) {
    }

    /** Would report an app start to the push service; there is none. */
    public void onAppStart() {
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /**
     * Answers at once through callback.onFailure, since this build has no push service.
     */
    public void register(UPushRegisterCallback callback) {
        // The callback runs at once on the caller's thread, before register returns; the real SDK
        // answers later, once its server replies.
        callback.onFailure(ERROR_NO_PUSH_SERVICE, "本版本不含推送服务");
    }
}
