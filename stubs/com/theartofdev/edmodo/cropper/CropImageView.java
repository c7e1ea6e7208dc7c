// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves, with the members that mvp/view/activity/CropImageActivity uses, under
// the library's names: setImageUriAsync, setAspectRatio, setOnSetImageUriCompleteListener,
// setOnCropImageCompleteListener, getCroppedImageAsync and CropResult. It shows the image with a crop
// window that the user moves (drag inside) and resizes (drag a corner), and crops the bitmap for real.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends View {
    /** Longest side, in pixels, that an image is decoded at; larger images are sampled down. */
    private static final int MAX_DECODE_SIZE = 2048;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "CropImageView");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap bitmap;
    /** Counts loads, so only the latest one's image is shown. */
    private int loadCount;
    /** The crop window, in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;

    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    /** The bitmap-to-view mapping of the last draw. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    /** What the current touch does: 0 nothing, 1 move, 2 resize by the corner opposite (anchorX, anchorY). */
    private int touchMode;
    private float lastX;
    private float lastY;
    private float anchorX;
    private float anchorY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        borderPaint.setStrokeWidth(density);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    /**
     * Loads the image behind the uri on a worker thread (turned as its EXIF orientation says) and
     * then shows it with a new crop window; the listener of setOnSetImageUriCompleteListener is
     * told on the main thread, with the error if it could not be read.
     */
    public void setImageUriAsync(Uri uri) {
        // Unlike the library's setImageUriAsync, which clears the shown image and cancels a
        // running load before it starts, this one leaves the old bitmap and crop window on screen
        // until the new image arrives, and keeps them when the load fails. An older load that
        // finishes later is dropped only by the loadCount check.
        final int load = ++loadCount;
        final Context context = getContext();
        WORKER.execute(() -> {
            Bitmap loaded = null;
            Exception error = null;
            try {
                loaded = decode(context, uri);
            } catch (Exception | OutOfMemoryError e) {
                error = e instanceof Exception ? (Exception) e : new IOException(e);
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            mainHandler.post(() -> {
                if (load != loadCount) {
                    return;
                }
                if (result != null) {
                    bitmap = result;
                    resetCropRect();
                    invalidate();
                }
                if (onSetImageUriCompleteListener != null) {
                    onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap decoded;
        try (InputStream in = open(context, uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            throw new IOException("Not an image: " + uri);
        }
        int degrees;
        try (InputStream in = open(context, uri)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            // No readable EXIF data: the image is shown as stored.
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }
        return decoded;
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }

    /**
     * Fixes the crop window to the ratio aspectRatioX : aspectRatioY, and sets a new window of
     * that ratio.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixAspectRatio = true;
        resetCropRect();
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        this.onSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /**
     * Cuts the crop window out of the image on a worker thread and hands the result to the
     * listener of setOnCropImageCompleteListener on the main thread. Without an image, or when
     * cutting fails, the result has no bitmap.
     */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = new Rect();
        cropRect.round(rect);
        if (source != null && !rect.intersect(0, 0, source.getWidth(), source.getHeight())) {
            rect.setEmpty();
        }
        WORKER.execute(() -> {
            Bitmap cropped = null;
            try {
                if (source != null && !rect.isEmpty()) {
                    cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                }
            } catch (Exception | OutOfMemoryError e) {
                // The result then has no bitmap.
            }
            // The library's CropResult also carries the exception through getError. Here a failed
            // crop shows only as a null bitmap, and the cause is lost.
            final CropResult done = new CropResult(cropped);
            mainHandler.post(() -> {
                if (onCropImageCompleteListener != null) {
                    onCropImageCompleteListener.onCropImageComplete(this, done);
                }
            });
        });
    }

    /**
     * A window of the set ratio (or the image's own when none is fixed), as large as fits in the
     * middle 80% of the image.
     */
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float maxWidth = bitmap.getWidth() * 0.8f;
        float maxHeight = bitmap.getHeight() * 0.8f;
        float width = maxWidth;
        float height = maxHeight;
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (maxWidth / maxHeight > ratio) {
                width = maxHeight * ratio;
            } else {
                height = maxWidth / ratio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2f;
        float top = (bitmap.getHeight() - height) / 2f;
        cropRect.set(left, top, left + width, top + height);
    }

    private void updateMapping() {
        float padding = 16 * density;
        float availableWidth = Math.max(1f, getWidth() - 2 * padding);
        float availableHeight = Math.max(1f, getHeight() - 2 * padding);
        scale = Math.min(availableWidth / bitmap.getWidth(), availableHeight / bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2f;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateMapping();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);

        float imageLeft = offsetX;
        float imageTop = offsetY;
        float imageRight = offsetX + bitmap.getWidth() * scale;
        float imageBottom = offsetY + bitmap.getHeight() * scale;
        float left = offsetX + cropRect.left * scale;
        float top = offsetY + cropRect.top * scale;
        float right = offsetX + cropRect.right * scale;
        float bottom = offsetY + cropRect.bottom * scale;
        // Dims the image outside the window.
        canvas.drawRect(imageLeft, imageTop, imageRight, top, dimPaint);
        canvas.drawRect(imageLeft, bottom, imageRight, imageBottom, dimPaint);
        canvas.drawRect(imageLeft, top, left, bottom, dimPaint);
        canvas.drawRect(right, top, imageRight, bottom, dimPaint);
        canvas.drawRect(left, top, right, bottom, borderPaint);
        float corner = 16 * density;
        canvas.drawLine(left, top, left + corner, top, cornerPaint);
        canvas.drawLine(left, top, left, top + corner, cornerPaint);
        canvas.drawLine(right, top, right - corner, top, cornerPaint);
        canvas.drawLine(right, top, right, top + corner, cornerPaint);
        canvas.drawLine(left, bottom, left + corner, bottom, cornerPaint);
        canvas.drawLine(left, bottom, left, bottom - corner, cornerPaint);
        canvas.drawLine(right, bottom, right - corner, bottom, cornerPaint);
        canvas.drawLine(right, bottom, right, bottom - corner, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        updateMapping();
        // Touch point in bitmap pixels.
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = 24 * density / scale;
                boolean nearLeft = Math.abs(x - cropRect.left) <= reach;
                boolean nearRight = Math.abs(x - cropRect.right) <= reach;
                boolean nearTop = Math.abs(y - cropRect.top) <= reach;
                boolean nearBottom = Math.abs(y - cropRect.bottom) <= reach;
                // Only the four corners start a resize. In the library, dragging an edge also
                // resizes the window; here a touch on an edge away from a corner moves the window
                // when it falls inside, and is otherwise not taken.
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    touchMode = 2;
                    anchorX = nearLeft ? cropRect.right : cropRect.left;
                    anchorY = nearTop ? cropRect.bottom : cropRect.top;
                } else if (cropRect.contains(x, y)) {
                    touchMode = 1;
                } else {
                    touchMode = 0;
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    moveWindow(x - lastX, y - lastY);
                } else if (touchMode == 2) {
                    resizeWindow(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = 0;
                return true;
            default:
                return touchMode != 0;
        }
    }

    /** Moves the window, keeping it inside the image. */
    private void moveWindow(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    /**
     * Puts the dragged corner at (x, y) with the opposite corner fixed, inside the image, keeping
     * the fixed ratio and a least size of 48dp on screen.
     */
    private void resizeWindow(float x, float y) {
        float minSize = Math.min(48 * density / scale, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        int directionX = x >= anchorX ? 1 : -1;
        int directionY = y >= anchorY ? 1 : -1;
        // The room between the anchor and the image edge in the drag direction.
        float roomX = directionX > 0 ? bitmap.getWidth() - anchorX : anchorX;
        float roomY = directionY > 0 ? bitmap.getHeight() - anchorY : anchorY;
        float width = Math.min(Math.max(Math.abs(x - anchorX), minSize), roomX);
        float height = Math.min(Math.max(Math.abs(y - anchorY), minSize), roomY);
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            if (width > roomX) {
                width = roomX;
                height = width / ratio;
            }
            if (height > roomY) {
                height = roomY;
                width = height * ratio;
            }
        }
        float otherX = anchorX + directionX * width;
        float otherY = anchorY + directionY * height;
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY),
                Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }

    /** Told when an image set by setImageUriAsync has loaded, or failed to. */
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    /** Told when getCroppedImageAsync has finished. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * The outcome of getCroppedImageAsync.
     */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** The cropped image, or null if cropping failed. */
        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
