/*
 * LRU cache of bitmaps measured in bytes: sizeOf returns each bitmap's byte count, so maxSize is a
 * byte budget. Every bitmap that leaves the cache, whether evicted, replaced, removed or cleared
 * by evictAll, is recycled in entryRemoved.
 */
package dym.unique.mindmap.util;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getByteCount();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        // Holders of a bitmap must stop drawing it once it leaves the cache.
        oldValue.recycle();
    }

}
