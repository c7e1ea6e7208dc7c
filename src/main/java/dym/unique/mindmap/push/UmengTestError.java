/*
 * Error thrown by PushHelper.throwTestError with a fixed test message.
 */
package dym.unique.mindmap.push;

public final class UmengTestError extends Error {
    public UmengTestError() {
        super("UMeng-TEST");
    }
}
