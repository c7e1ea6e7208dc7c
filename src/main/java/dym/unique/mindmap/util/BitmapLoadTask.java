/*
 * Runs one scaled bitmap load when a Single subscribes to it. BitmapLoader.loadBitmapAsync
 * subscribes it on the io scheduler, so the blocking decode here runs off the main thread. The
 * stored folder, file name and target size go unchanged to BitmapLoader.loadBitmapWith.
 */
package dym.unique.mindmap.util;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class BitmapLoadTask implements SingleOnSubscribe<Bitmap> {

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
     * Hands emitter.onSuccess the bitmap, or a NullPointerException when loading gives null, so a failed
     * load arrives as an error.
     */
    @Override
    public final void subscribe(SingleEmitter<Bitmap> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Blocking decode and redraw; a non-null result is exactly width x height, truncated to
        // int.
        Bitmap bmp = BitmapLoader.loadBitmapWith(BitmapLoader.instance, folder, fileName, width, height);
        if (bmp != null) {
            emitter.onSuccess(bmp);
        } else {
            emitter.onError(new NullPointerException("加载图片失败！"));
        }
    }
}
