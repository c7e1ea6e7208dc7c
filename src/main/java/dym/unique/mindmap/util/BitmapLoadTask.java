package dym.unique.mindmap.util;

import android.graphics.Bitmap;

final class BitmapLoadTask<T> implements e.a.q<Bitmap> {

    final String folder;

    final String fileName;

    final float width;

    final float height;

    BitmapLoadTask(String folder, String fileName, float width, float height) {
        this.folder = folder;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }

    /**
     * Hands emitter.a the bitmap, or a NullPointerException when loading gives null, so a failed
     * load arrives as an error.
     */
    @Override
    public final void a(e.a.o<Bitmap> emitter) {
        f.e.b.k.b(emitter, "emitter");
        Bitmap bmp = BitmapLoader.loadBitmapWith(BitmapLoader.instance, folder, fileName, width, height);
        if (bmp != null) {
            emitter.a(bmp);
        } else {
            emitter.a(new NullPointerException("加载图片失败！"));
        }
    }
}
