package dym.unique.mindmap.util;

import android.graphics.Bitmap;

final class BitmapSuccessConsumer<T> implements e.a.d.d_2<Bitmap> {

    final String key;

    final f.e.a.l callback;

    BitmapSuccessConsumer(String key, f.e.a.l callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void accept(Bitmap bmp) {
        BitmapLoader.getMemoryCache(BitmapLoader.instance).a(key, bmp);
        BitmapLoader.getLoadingKeys(BitmapLoader.instance).remove(key);
        f.e.a.l loaded = callback;
        f.e.b.k.a((Object) bmp, "bmp");
        loaded.a(bmp);
    }
}
