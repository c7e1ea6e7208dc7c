/*
 * Runs through View.post on the UI thread, setting the view's text to whatever dataCreator
 * returns.
 */
package dym.unique.mindmap.widget.view;

final class TextUpdater implements Runnable {

    final RefreshThread thread;

    TextUpdater(RefreshThread refreshThread) {
        this.thread = refreshThread;
    }

    @Override
    public final void run() {
        AutoRefreshTextView view = this.thread.view;
        view.setText(view.dataCreator.invoke());
    }
}
