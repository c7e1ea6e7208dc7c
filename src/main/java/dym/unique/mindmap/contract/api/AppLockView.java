/*
 * Every method returns nothing, so the presenter only pushes state into the lock screen and never
 * reads from it.
 */
package dym.unique.mindmap.contract.api;

/**
 * View contract of the app-lock screen: its titles for setting or clearing the lock, and
 * clearing the drawn pattern.
 */
public interface AppLockView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void showClearLockTitles();

    void showSetLockTitles();

    void clearPattern();
}
