/*
 * Forwards keyboard changes from KeyboardHeightWatcher to StorageAreaPresenter's view. The view is
 * reached through the presenter's static getView accessor, because the view field is private.
 * Hiding the keyboard closes popups, and showing it passes the height on.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.KeyboardHeightWatcher;

/**
 * Keyboard watcher callbacks for StorageAreaPresenter.
 */
public final class StorageAreaKeyboardListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    final StorageAreaPresenter presenter;

    StorageAreaKeyboardListener(StorageAreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onKeyboardHidden() {
        // 软件键盘收起时，清空选择项
        StorageAreaPresenter.getView(this.presenter).hidePopups();
    }

    @Override
    public void onKeyboardShown(int height) {
        // The view receives the height exactly as the watcher reports it.
        StorageAreaPresenter.getView(this.presenter).setKeyboardHeight(height);
    }
}
