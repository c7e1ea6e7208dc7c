package dym.unique.mindmap.presenter;

/**
 * Refreshes the MindMapListPresenter's view by reading its view field directly, which only works
 * from within this package.
 */
class RefreshRunnable implements Runnable {
    final MindMapListPresenter presenter;

    RefreshRunnable(MindMapListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.refresh();
    }
}
