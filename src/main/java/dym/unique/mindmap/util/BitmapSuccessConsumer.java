/*
 * Success handler for one asynchronous bitmap load, run on the main thread. It caches the bitmap
 * under its key, clears the key from the loading set, then passes the bitmap to the caller's
 * callback.
 */
package dym.unique.mindmap.util;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class BitmapSuccessConsumer implements Consumer<Bitmap> {

    final String key;

    final Function1 callback;

    BitmapSuccessConsumer(String key, Function1 callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void accept(Bitmap bmp) {
        // Caching comes before the callback, so a request the callback makes for the same file is
        // a cache hit.
        BitmapLoader.getMemoryCache(BitmapLoader.instance).put(key, bmp);
        BitmapLoader.getLoadingKeys(BitmapLoader.instance).remove(key);
        Intrinsics.checkNotNullExpressionValue(bmp, "bmp");
        callback.invoke(bmp);
    }
}
