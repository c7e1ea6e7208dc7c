package dym.unique.mindmap.util;

import android.graphics.Bitmap;

@SuppressWarnings("all")
public final class BitmapLruCache extends b.b.g_2<String, Bitmap> {

    BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Returns the bitmap's byte count per entry; BitmapLoader passes a byte figure as maxSize.
     */
    @Override
    protected int b(String key, Bitmap value) {
        f.e.b.k.b(key, "key");
        f.e.b.k.b(value, "value");
        return value.getByteCount();
    }

    @Override
    protected void a(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        f.e.b.k.b(key, "key");
        f.e.b.k.b(oldValue, "oldValue");
        oldValue.recycle();
    }

}
