/*
 * Loads image files as bitmaps scaled and center-cropped to an exact target size, with an
 * in-memory cache measured in bytes and keyed by "folder/fileName". loadBitmapAsync returns a
 * cached bitmap at once, or starts one background load per key. For that load, BitmapLoadTask
 * decodes on the io scheduler, and then on the main thread BitmapSuccessConsumer caches the result
 * or BitmapErrorConsumer reports the failure; either one removes the key from loadingKeys.
 * loadBitmapSync runs the same decode on the calling thread. clear() resets the cache, the loading
 * set and the pending subscriptions together.
 */
package dym.unique.mindmap.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 文件图片手动加载器
 */

@SuppressWarnings("all")
public final class BitmapLoader {

    public static final BitmapLoader instance = new BitmapLoader();

    /**
     * Holds each pending async load, so clear() can dispose it before its consumers run.
     */
    private static final CompositeDisposable disposables = new CompositeDisposable();

    private BitmapLoader() {
    }

    /**
     * BitmapLruCache sizes each entry by its byte count, so this limit is a byte budget taken from
     * MemoryUtils.getAvailableMemory with factor 0.6666667.
     */
    private static final BitmapLruCache memoryCache =
            new BitmapLruCache((int) MemoryUtils.getAvailableMemory(0.6666667F));

    /**
     * Keys with a load in progress. The set is synchronized because sync callers, async requests
     * and main-thread consumers all add or remove keys.
     */
    private static final Set<String> loadingKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Static bridges used by BitmapLoadTask and the two consumers; none of them uses the loader
     * argument, and each works on the static state.
     */
    public static final Bitmap loadBitmapWith(BitmapLoader loader, String folder, String fileName, float maxWidth, float maxHeight) {
        return loader.loadScaledBitmap(folder, fileName, maxWidth, maxHeight);
    }

    public static final BitmapLruCache getMemoryCache(BitmapLoader loader) {
        return memoryCache;
    }

    public static final Set getLoadingKeys(BitmapLoader loader) {
        return loadingKeys;
    }

    private final String cacheKey(String folder, String fileName) {
        StringBuilder builder = new StringBuilder();
        builder.append(folder).append("/").append(fileName);
        return builder.toString();
    }

    /**
     * loadingKeys must be cleared along with disposables. A disposed load never reaches its
     * consumer, so its key would otherwise stay marked as loading and block later async requests
     * for that file.
     */
    public static final void clear() {
        loadingKeys.clear();
        memoryCache.evictAll();
        disposables.clear();
    }

    public static final Bitmap loadBitmapSync(String folder, String fileName, float maxWidth, float maxHeight) {

        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(fileName)) {
            return null;
        }

        String key = instance.cacheKey(folder, fileName);
        // Marking the key while decoding stops a concurrent loadBitmapAsync for the same file from
        // starting a second load. The cache is not checked first, so this method always decodes
        // the file.
        loadingKeys.add(key);

        Bitmap bmp = instance.loadScaledBitmap(folder, fileName, maxWidth, maxHeight);

        if (bmp != null) {
            // put replaces any cached bitmap for this key, and BitmapLruCache.entryRemoved
            // recycles the bitmap it replaced.
            memoryCache.put(key, bmp);
        }
        loadingKeys.remove(key);
        return bmp;
    }

    /**
     * 异步加载图片
     *
     * @param folder         文件夹
     * @param fileName       文件名字
     * @param maxWidth        最大宽度
     * @param maxHeight      最大高度
     * @param loadedCallback 加载完毕回调
     * @return 有缓存，直接返回Bitmap，无缓存，返回null
     */
    public static final Bitmap loadBitmapAsync(String folder, String fileName, float maxWidth, float maxHeight, Function1<? super Bitmap, Unit> loadedCallback) {
        Intrinsics.checkNotNullParameter(loadedCallback, "loadedCallback");
        if (TextUtils.isEmpty(folder) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        String key = instance.cacheKey(folder, fileName);

        // A cache hit is returned at once and starts no load and no callback.
        Bitmap bmp = memoryCache.get(key);
        // If the key is already loading, no second task starts and this call's loadedCallback is
        // never invoked; only the first requester's callback gets the bitmap.
        if (bmp == null && !loadingKeys.contains(key)) {
            loadingKeys.add(key);
            Disposable disposable = Single.create(new BitmapLoadTask(folder, fileName, maxWidth, maxHeight)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BitmapSuccessConsumer(key, loadedCallback),
                            new BitmapErrorConsumer(key));
            disposables.add(disposable);
        }
        return bmp;
    }

    /**
     * Decodes with the largest power-of-two inSampleSize whose bounds pass still has a shorter
     * side above the larger target bound. Example: a 4000x3000 file with bounds 300x200 gives
     * minBounds 300. The passes see shorter sides 3000, 1500, 750 and 375, then about 187 at
     * sample 16, so the loop stops and the sample halves to 8, decoding about 500x375.
     */
    private final Bitmap decodeSampled(String folder, String fileName, float maxWidth, float maxHeight) {
        File file = ImageFiles.getImageFile(folder, fileName);
        if (file == null) {
            return null;
        }
        //找到合适的 inSampleSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Bounds-only passes fill outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        float minBounds = Math.max(maxWidth, maxHeight);
        do {
            if (options.inSampleSize == 0) {
                options.inSampleSize = 1;
            } else {
                options.inSampleSize *= 2;
            }
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // If the file cannot be decoded, outWidth and outHeight are -1, so the loop ends on
            // its first pass.
            if (Math.min(options.outWidth, options.outHeight) <= minBounds) {
                break;
            }
        } while (true);
        // If the first pass already fits, halving 1 leaves inSampleSize at 0, which BitmapFactory
        // treats as 1, so the file decodes at full size.
        options.inSampleSize /= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private final Bitmap loadScaledBitmap(String folder, String fileName, float maxWidth, float maxHeight) {
        Bitmap bmp = decodeSampled(folder, fileName, maxWidth, maxHeight);
        if (bmp == null) {
            return null;
        }
        // Output is always exactly maxWidth x maxHeight, truncated to int; a bound below 1 makes
        // createBitmap throw.
        Bitmap outBmp = Bitmap.createBitmap((int) maxWidth, (int) maxHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(outBmp);
        canvas.save();
        float srcWidth = bmp.getWidth();
        float srcHeight = bmp.getHeight();

        // A null source rect draws the whole sampled bitmap into the crop rect; any part of that
        // rect outside the canvas is clipped.
        canvas.drawBitmap(bmp, null, centerCropRect(srcWidth, srcHeight, outBmp.getWidth(), outBmp.getHeight()), null);
        // The sampled bitmap is only an intermediate, so it is recycled once it has been drawn.
        bmp.recycle();
        canvas.restore();
        return outBmp;
    }

    /**
     * 居中裁剪的矩形
     *
     * @param srcWidth  源宽度
     * @param srcHeight 源高度
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @return 矩形
     */
    private final RectF centerCropRect(float srcWidth, float srcHeight, float newWidth, float newHeight) {
        RectF rectF = null;
        float srcScale = srcWidth / srcHeight;
        float newScale = newWidth / newHeight;
        if (srcScale <= newScale) {
            float scaledHeight = srcHeight / srcWidth * newWidth;
            float topAndBottom = (scaledHeight - newHeight) / 2;
            rectF = new RectF(0, -topAndBottom, newWidth, newHeight + topAndBottom);
        } else {
            // For a relatively wider source the height fits exactly, and the extra width is split
            // evenly between left and right.
            float scaledWidth = srcScale * newHeight;
            float leftAndRight = (scaledWidth - newWidth) / 2;
            rectF = new RectF(-leftAndRight, 0, newWidth + leftAndRight, newHeight);
        }
        return rectF;
    }
}
