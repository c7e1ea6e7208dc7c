/*
 * Runs a small local HTTP server that shares the mind map image. start() creates the address and
 * content cache in static fields that the request handlers read. It binds the port through
 * ServerAcceptTask, hands each accepted socket to a bounded pool, and starts a timer that
 * refreshes the URL every minute and reports it to the listener. stop() undoes this in order: it
 * cancels the timer, stops accepting, shuts the pool down and clears the statics.
 */
package dym.unique.mindmap.server;

import android.os.AsyncTask;

import dym.unique.mindmap.push.PushHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ScreenShareController {
    /**
     * Static and volatile so pool threads see the instance start() set. Both fields are null while
     * stopped.
     */
    static volatile ServerAddress urlHolder;
    static volatile ContentCache content;
    /**
     * No core threads and at most six. With a SynchronousQueue a thread is created per request up
     * to six, and idle ones end after 60s. A seventh concurrent request is rejected by the pool,
     * and the accept loop catches and reports that exception.
     */
    private ExecutorService executor = new ThreadPoolExecutor(0, 6, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
    private ServerAcceptTask serverTask;
    private Disposable timerSubscription;
    private boolean running;
    private final UrlListener listener;

    public ScreenShareController(UrlListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        // Calling start() while running restarts the server with a new address and cache.
        if (running) {
            stop();
        }
        running = true;
        urlHolder = new ServerAddress();
        // Without an IPv4 address nothing is started, and the state is reset so stop() stays a
        // no-op.
        if (!urlHolder.isAvailable()) {
            running = false;
            urlHolder = null;
            return false;
        }
        content = new ContentCache();
        // stop() shuts the pool down, so a restart needs a fresh one
        if (executor.isShutdown()) {
            executor = new ThreadPoolExecutor(0, 6, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
        }
        // The ServerAcceptTask constructor binds the socket on this thread, trying 8000, 8001, and
        // so on until a bind succeeds. Accepting then runs on the AsyncTask pool.
        serverTask = new ServerAcceptTask(new ServerCallbackImpl(this), socket -> executor.execute(new RequestHandler(socket)));
        serverTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // every minute: refresh the host address and the random path, then publish the new URL
        timerSubscription = Observable.interval(0L, 1L, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    urlHolder.refreshHost();
                    urlHolder.regeneratePath();
                    if (listener != null) {
                        listener.onUrlReady(urlHolder.buildBaseUrl());
                    }
                }, PushHelper::reportCrash);

        return true;
    }

    public void stop() {
        // A second stop(), or a stop() after a failed start(), does nothing.
        if (!running) {
            return;
        }
        running = false;

        if (!timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }

        if (!serverTask.isCancelled()) {
            serverTask.stop();
        }

        // shutdownNow interrupts running handlers and discards nothing queued, because a
        // SynchronousQueue holds no tasks.
        executor.shutdownNow();

        urlHolder = null;
        content = null;
    }

    public interface UrlListener {
        void onUrlReady(String url);
    }
}
