// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), which no registry here serves:
// UmengMessageHandler, which push/PushHelper hands to PushAgent. No message ever arrives, so it has
// nothing to handle.
package com.umeng.message;

public class UmengMessageHandler {
    public UmengMessageHandler() {
    }
}
