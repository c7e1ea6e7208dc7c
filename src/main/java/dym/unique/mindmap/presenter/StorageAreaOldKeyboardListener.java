/*
 * Forwards KeyboardHeightWatcher callbacks to StorageAreaOldPresenter's view by reading the
 * package-visible view field; the presenter creates one of these in its constructor and
 * unregisters the watcher in release.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.KeyboardHeightWatcher;

/**
 * Relays keyboard changes from KeyboardHeightWatcher to the list view; a shown keyboard reports
 * its height through onKeyboardHeightChanged.
 */
class StorageAreaOldKeyboardListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    final StorageAreaOldPresenter presenter;

    StorageAreaOldKeyboardListener(StorageAreaOldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onKeyboardHidden() {
        presenter.view.onKeyboardHidden();
    }

    @Override
    public void onKeyboardShown(int height) {
        presenter.view.onKeyboardHeightChanged(height);
    }
}
