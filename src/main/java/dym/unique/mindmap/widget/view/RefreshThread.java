/*
 * While the view's running flag stays set, posts a TextUpdater to the view and then sleeps
 * intervalMs. A detach interrupt ends the sleep early; the exception is reported, and the loop
 * then exits. As a daemon thread, it never keeps the process alive.
 */
package dym.unique.mindmap.widget.view;

import dym.unique.mindmap.push.PushHelper;

public final class RefreshThread extends Thread {
    final AutoRefreshTextView view;

    RefreshThread(AutoRefreshTextView view) {
        super();
        this.view = view;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (view.running) {
            view.post(new TextUpdater(this));
            try {
                Thread.sleep(view.intervalMs);
            } catch (Exception e) {
                PushHelper.reportCrash(e);
            }
        }
    }
}
