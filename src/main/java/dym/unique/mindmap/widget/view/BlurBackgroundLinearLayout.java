/*
 * An overlay layout that fades in over a blurred snapshot of another view and fades out when
 * released on its right half. fadeIn captures sourceView's drawing cache, blurs it with BlurHelper
 * into blurBitmap, and animates alpha from 0 to 1 over 240 ms. fadeOut animates alpha from 1 to 0.
 * onDraw paints the blurred bitmap, or a translucent grey rectangle when there is none. It then
 * paints a horizontal gradient from grey on the left to transparent on the right, then
 * LinearLayout's own drawing. Both fades do nothing while animating is set, and each passes this
 * view to its animator listener.
 */
package dym.unique.mindmap.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.BlurHelper;
import dym.unique.mindmap.util.ResourceUtils;

/**
 * 背景虚化线性布局
 */

public final class BlurBackgroundLinearLayout extends LinearLayout {

    private final Paint gradientPaint;
    private final Paint fallbackPaint;
    private Bitmap blurBitmap;
    private Shader gradientShader;

    /**
     * Checked by both fades so a second animation cannot start while one runs.
     */
    boolean animating;

    public BlurBackgroundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default; clearing this flag makes the blur and gradient below
        // get painted.
        setWillNotDraw(false);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setDither(true);
        gradientPaint.setAntiAlias(true);

        fallbackPaint = new Paint();
        fallbackPaint.setStyle(Paint.Style.FILL);
        // Used by onDraw whenever blurBitmap is null, for example when the source view's drawing
        // cache was null.
        fallbackPaint.setColor(0x80333333);
        fallbackPaint.setDither(true);
        fallbackPaint.setAntiAlias(true);
    }

    /**
     * After this, onDraw falls back to fallbackPaint until the next fadeIn produces a new
     * snapshot.
     */
    final void recycleBlurBitmap() {
        if (blurBitmap != null) {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    /**
     * 隐藏
     */
    public void fadeOut() {
        // Only a shown, non-animating layout fades out, so repeated taps during a fade are
        // ignored.
        if (animating || !isShown()) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, LinearLayout.ALPHA, 1f, 0f);
        animator.setDuration(240);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new BlurHideListener(this));
        animator.start();
    }

    /**
     * 显示
     */
    public void fadeIn(View sourceView) {
        // Skips when already shown or mid-fade, so no second snapshot is taken.
        if (animating || isShown()) {
            return;
        }

        // The cache is enabled only for this capture and destroyed straight after, leaving the
        // source view as it was.
        sourceView.setDrawingCacheEnabled(true);
        sourceView.buildDrawingCache();

        Bitmap drawingCache = sourceView.getDrawingCache();
        // A null cache leaves blurBitmap as it was.
        if (drawingCache != null) {
            blurBitmap = BlurHelper.blurBitmap(getContext(), drawingCache);
        }

        sourceView.setDrawingCacheEnabled(false);
        sourceView.destroyDrawingCache();

        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, LinearLayout.ALPHA, 0f, 1f);
        animator.setDuration(240);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new BlurShowListener(this));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBlurBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blurBitmap != null) {
            canvas.drawBitmap(blurBitmap, 0, 0, null);
        } else {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fallbackPaint);
        }
        // Built once, on the first draw, spanning the width at that moment; later draws reuse it.
        if (gradientShader == null) {
            gradientShader = new LinearGradient(0f, 0f, getWidth(), 0f,
                    new int[]{ResourceUtils.getColor(R.color.colorGrey50TransL), 0}, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradientShader);
        }
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), gradientPaint);
        // Called after the background layers so LinearLayout's own drawing lands on top of them.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release with x in (width / 2, width] dismisses; with width 1080, x must
            // exceed 540. Returning true below consumes every touch, so views underneath receive
            // none.
            if (event.getX() > getWidth() / 2 && event.getX() <= getWidth()) {
                fadeOut();
            }
        }
        return true;
    }
}
