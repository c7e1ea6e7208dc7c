// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), which no registry here serves:
// UPushRegisterCallback, which push/PushRegisterCallback implements.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    /** Registration succeeded; the token addresses this device. */
    void onSuccess(String deviceToken);

    /** Registration failed. */
    void onFailure(String errorCode, String errorMessage);
}
