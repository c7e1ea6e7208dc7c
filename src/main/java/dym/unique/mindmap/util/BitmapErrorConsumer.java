/*
 * Error handler for one asynchronous bitmap load: it reports the failure to
 * PushHelper.reportCrash, then removes the key from BitmapLoader's loading set so a later request
 * for that file can start a new load.
 */
package dym.unique.mindmap.util;

import dym.unique.mindmap.push.PushHelper;

import io.reactivex.functions.Consumer;

final class BitmapErrorConsumer implements Consumer<Throwable> {

    final String key;

    BitmapErrorConsumer(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Throwable throwable) {
        PushHelper.reportCrash(throwable);
        BitmapLoader.getLoadingKeys(BitmapLoader.instance).remove(key);
    }
}
