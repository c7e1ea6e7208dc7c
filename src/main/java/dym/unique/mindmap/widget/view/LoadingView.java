/*
 * A white loading indicator: a triangle of three dots joined by lines, drawn above a caption, that
 * spins and pulses once per timer tick. An Rx interval timer first fires after 600 ms, then every
 * 1200 ms. Each tick restarts one shared 800 ms ValueAnimator on the main thread. Each animation
 * frame sets rotation and scale and invalidates. Each animation end runs LoadingAnimatorListener,
 * which counts ticks and switches the caption after three. Construction and becoming visible start
 * the timer; becoming non-visible stops it and resets the count, and detaching also stops it. All
 * touches are swallowed.
 */
package dym.unique.mindmap.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.ResourceUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class LoadingView extends View {

    private static final float dotRadius = DimensionUtils.dpToPx(8);
    private static final float spacing = DimensionUtils.dpToPx(16);

    /**
     * Measured bounds of currentText, written here and by LoadingAnimatorListener.
     */
    final Rect textBounds = new Rect();

    private final Paint dotPaint;
    private final Paint linePaint;
    private final float[] dotX = new float[3];
    private final float[] dotY = new float[3];
    final Paint textPaint;
    /**
     * Side length of the equilateral triangle, 40dp in pixels.
     */
    private final float triangleSize;

    /**
     * Degrees turned in the current spin, 0 to 120 plus overshoot. Because the triangle is
     * equilateral, the reset to 0 at each new spin looks seamless.
     */
    private int rotation;
    /**
     * Spins finished since construction or since the view was last hidden.
     */
    int tickCount;

    private float scale = 1f;
    private ValueAnimator animator;
    private Disposable timer;

    /**
     * Package-visible so LoadingAnimatorListener can choose between them.
     */
    String loadingText, alternateText;
    String currentText;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        // Read by position from the LoadingView styleable; an unset attribute yields null, handled
        // below.
        final String loadingText = typedArray.getString(0);
        final String alternateText = typedArray.getString(1);
        typedArray.recycle();

        // A missing loading text falls back to a string resource. A missing alternate text repeats
        // the loading text, so the caption then never changes.
        this.loadingText = loadingText == null ? context.getString(R.string.text_loading) : loadingText;
        this.alternateText = alternateText == null ? this.loadingText : alternateText;

        triangleSize = DimensionUtils.dpToPx(40);

        final int color = ContextCompat.getColor(context, R.color.colorPrimary);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setDither(true);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(color);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DimensionUtils.dpToPx(2));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);
        linePaint.setColor(color);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimensionUtils.spToPx(14));
        textPaint.setColor(ResourceUtils.getColor(R.color.colorGrey));
        textPaint.setTextAlign(Paint.Align.CENTER);
        currentText = this.loadingText;
        // Measured up front because the caption is drawn before any spin has ended.
        textPaint.getTextBounds(currentText, 0, currentText.length(), textBounds);

        // The timer starts during construction, before the view is attached.
        startAnimation();
    }

    /**
     * end() jumps the animator to its final frame and fires onAnimationEnd, so
     * LoadingAnimatorListener runs once more.
     */
    private void stopAnimation() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
        if (animator != null) {
            animator.end();
        }
    }

    private void startAnimation() {
        // The animator is created on the first tick and reused by every later tick. A timer still
        // running, as after the constructor, is disposed first so only one ticks.
        if (timer != null) {
            timer.dispose();
        }
        // interval emits on a background scheduler; observeOn moves each tick to the main thread,
        // where the animator and invalidate must run.
        timer = Flowable.interval(600, 1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(param -> {
            if (animator == null) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setInterpolator(new OvershootInterpolator());
                animator.setDuration(800);
                animator.addUpdateListener(animation -> {
                    float val = (float) animation.getAnimatedValue();
                    // At val 1 the triangle has turned 120°, one vertex-to-vertex step.
                    rotation = (int) (val * 120f);
                    // Parabola that is 1 at val 0 and val 1 and dips to 0.8 at val 0.5, so the
                    // shape shrinks mid-spin and returns to full size.
                    scale = (float) (0.8f * val * val - val * 0.8 + 1);
                    invalidate();
                });
                animator.addListener(new LoadingAnimatorListener(this));
            }
            // Restarting the same animator from 0 gives one fresh 800 ms spin per tick, leaving
            // about 400 ms of stillness within each 1200 ms period.
            animator.start();
        });
    }

    public void setTexts(String loadingText, String alternateText) {
        this.loadingText = loadingText;
        this.alternateText = alternateText;

        // Same rule as LoadingAnimatorListener: more than three ticks selects alternateText.
        currentText = tickCount > 3 ? this.alternateText : this.loadingText;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The view paints its own opaque white background under the indicator.
        canvas.drawColor(Color.WHITE);

        // Vertices of an equilateral triangle around its centroid: the top vertex is side / √3
        // above it, and the base vertices are side / (2√3) below. For a 40 px side, that gives
        // about -23.1 and 11.5.
        dotX[0] = 0;
        dotY[0] = (float) -(triangleSize / Math.pow(3, 0.5));
        dotX[1] = -triangleSize / 2f;
        dotY[1] = (float) (triangleSize / Math.pow(3, 0.5)) / 2f;
        dotX[2] = triangleSize / 2f;
        dotY[2] = (float) (triangleSize / Math.pow(3, 0.5)) / 2f;

        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;

        final float tempY = cy + spacing;
        final Paint.FontMetricsInt metricsInt = textPaint.getFontMetricsInt();
        final int y1 = textBounds.height() - metricsInt.bottom;

        // The terms reduce to tempY - (top + bottom) / 2, the baseline that centres the font's
        // top-to-bottom box on tempY, one spacing below the view's centre; textBounds cancels out.
        canvas.drawText(currentText, cx, tempY - textBounds.height() / 2f + (y1 + metricsInt.top) / 2f - metricsInt.top, textPaint);

        canvas.save();
        // Centroid of the triangle and pivot for rotate and scale, so the shape spins in place. At
        // rest its base sits spacing + side / (2√3) above the view's centre: about 27.5dp for 16dp
        // spacing and a 40dp side.
        float circleY = (float) (cy - triangleSize / Math.pow(3, 0.5) - spacing);
        canvas.rotate(rotation, cx, circleY);
        canvas.scale(scale, scale, cx, circleY);
        canvas.drawCircle(dotX[0] + cx, dotY[0] + circleY, dotRadius, dotPaint);
        canvas.drawCircle(dotX[1] + cx, dotY[1] + circleY, dotRadius, dotPaint);
        canvas.drawCircle(dotX[2] + cx, dotY[2] + circleY, dotRadius, dotPaint);
        canvas.drawLine(dotX[0] + cx, dotY[0] + circleY, dotX[1] + cx, dotY[1] + circleY, linePaint);
        canvas.drawLine(dotX[1] + cx, dotY[1] + circleY, dotX[2] + cx, dotY[2] + circleY, linePaint);
        canvas.drawLine(dotX[2] + cx, dotY[2] + circleY, dotX[0] + cx, dotY[0] + circleY, linePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch, so nothing under the indicator reacts while it shows.
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            stopAnimation();
            // Reset after stopAnimation, because ending the animator fires
            // LoadingAnimatorListener, which would otherwise leave the count at 1.
            tickCount = 0;
        } else {
            // Each call creates a new timer; startAnimation disposes any previous one first.
            startAnimation();
        }
    }
}
