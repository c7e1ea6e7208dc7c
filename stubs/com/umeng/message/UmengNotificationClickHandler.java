// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), which no registry here serves:
// UmengNotificationClickHandler, which push/PushHelper hands to PushAgent. No push notification is
// ever shown, so it has nothing to handle.
package com.umeng.message;

public class UmengNotificationClickHandler {
    public UmengNotificationClickHandler() {
    }
}
