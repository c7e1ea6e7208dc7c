/*
 * Holds the response bodies for one server session: the icon bytes, the image bytes and the two
 * HTML pages. Null means a value is not loaded yet. Handlers read a value and, when it is null,
 * load it and store it. ScreenShareController.start makes a new instance each session, so every
 * session loads its content again.
 */
package dym.unique.mindmap.server;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

final class ContentCache {
    private final LockedValue<byte[]> iconBytes = new LockedValue<>();
    private final LockedValue<byte[]> imageBytes = new LockedValue<>();
    private final LockedValue<String> successPage = new LockedValue<>();
    private final LockedValue<String> errorPage = new LockedValue<>();

    String getErrorPage() {
        return errorPage.get();
    }

    void setErrorPage(String errorPage) {
        this.errorPage.set(errorPage);
    }

    void setIconBytes(byte[] iconBytes) {
        this.iconBytes.set(iconBytes);
    }

    String getSuccessPage() {
        return successPage.get();
    }

    void setSuccessPage(String successPage) {
        this.successPage.set(successPage);
    }

    void setImageBytes(byte[] imageBytes) {
        this.imageBytes.set(imageBytes);
    }

    byte[] getIconBytes() {
        return iconBytes.get();
    }

    byte[] getImageBytes() {
        return imageBytes.get();
    }

    /**
     * Each value has its own read-write lock. Readers of one value never wait on writers of
     * another, and a value set on one request thread is visible to the others. Only a single get
     * or set is atomic. If two first requests check and fill at the same time, both load the
     * content and the last set wins.
     */
    private static final class LockedValue<T> {
        private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        private final Lock readLock = rwLock.readLock();
        private final Lock writeLock = rwLock.writeLock();
        private T value;

        private T get() {
            readLock.lock();
            try {
                return value;
            } finally {
                readLock.unlock();
            }
        }

        private void set(T value) {
            writeLock.lock();
            try {
                this.value = value;
            } finally {
                writeLock.unlock();
            }
        }
    }
}
