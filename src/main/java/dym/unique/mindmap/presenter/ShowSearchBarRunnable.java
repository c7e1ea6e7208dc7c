/*
 * Runnable that asks StorageAreaOldPresenter's view to show its search bar; the presenter keeps
 * one instance so it can post it with a delay and cancel that same posting.
 */
package dym.unique.mindmap.presenter;

/**
 * Shows the search bar of the StorageAreaOldPresenter's view by reading its view field
 * directly, which only works from within this package.
 */
class ShowSearchBarRunnable implements Runnable {
    final StorageAreaOldPresenter presenter;

    ShowSearchBarRunnable(StorageAreaOldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showSearchBar();
    }
}
