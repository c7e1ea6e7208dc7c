package dym.unique.mindmap.presenter;

import dym.unique.mindmap.util.KeyboardHeightWatcher;

/**
 * Keyboard watcher callbacks for RecentFilesPresenter.
 */
public final class ListEventListener implements KeyboardHeightWatcher.KeyboardHeightListener {
    final RecentFilesPresenter presenter;

    ListEventListener(RecentFilesPresenter recentFilesPresenter) {
        this.presenter = recentFilesPresenter;
    }

    @Override
    public void onKeyboardHidden() {
        // 软件键盘收起时，清空选择项
        RecentFilesPresenter.getView(this.presenter).clearSelection();
    }

    @Override
    public void onKeyboardShown(int i) {
        // The view receives the height exactly as the watcher reports it.
        RecentFilesPresenter.getView(this.presenter).setKeyboardHeight(i);
    }
}
