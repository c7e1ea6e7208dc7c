/*
 * Push registration callback that discards the device token and any failure details.
 */
package dym.unique.mindmap.push;

import com.umeng.message.api.UPushRegisterCallback;

final class PushRegisterCallback implements UPushRegisterCallback {
    @Override
    public void onFailure(String errorCode, String errorMessage) {
    }

    @Override
    public void onSuccess(String deviceToken) {
    }
}
