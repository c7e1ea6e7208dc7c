/*
 * Draws a horizontal hue spectrum inside a pill-shaped clip and reports the colour under the
 * finger. Drawing and touch share one HSV array whose hue slot changes while saturation and value
 * stay fixed. A touch inside the view maps its x position to a hue and passes the resulting ARGB
 * int to the listener.
 */
package dym.unique.mindmap.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import dym.unique.mindmap.util.LazyBuilder;

public final class SelectColorView extends View {
    private final Paint paint;
    /**
     * Hue, saturation, value; only index 0 is ever written, so every colour has saturation 0.99
     * and value 0.85.
     */
    private final float[] hsv = {0f, 0.99f, 0.85f};
    private OnColorSelectListener colorSelectListener;
    private RectF bounds = new RectF();
    /**
     * Corner radius is half the shorter side, so the ends are semicircles. For example, a 400×80
     * view gets a radius of 40.
     */
    private LazyBuilder<Path> clipPath = new LazyBuilder<>(() -> {
        final Path path = new Path();
        final float r = Math.min(getWidth(), getHeight()) / 2f;
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{r, r, r, r, r, r, r, r}, Path.Direction.CW);
        return path;
    });

    public SelectColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.clipPath(clipPath.get());

        // The width is split into 360 one-degree strips. Each strip is drawn 1.5 strips wide so
        // neighbours overlap and leave no gaps. Example: width 720 gives strip i spanning 2i to
        // 2i+3.
        final float width = getWidth() / 360f;
        for (int i = 0; i < 360; i++) {
            hsv[0] = i;
            bounds.set(width * i, 0, width * (i + 1.5f), getHeight());
            paint.setColor(Color.HSVToColor(hsv));
            canvas.drawRect(bounds, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorSelectListener == null)
            return true;

        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_CANCEL) {
            final float x = event.getX();
            final float y = event.getY();
            final float w = getWidth();
            final float h = getHeight();

            // Touches outside the view's bounds report nothing, but the event is still consumed.
            if (x >= 0 && x <= w && y >= 0 && y <= h) {
                // Example: x 180 in a 360-px-wide view gives hue 180.
                hsv[0] = (x / w) * 360f;
                colorSelectListener.onColorSelected(Color.HSVToColor(hsv));
            }
        }

        return true;
    }

    public void setOnColorSelectListener(OnColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    public interface OnColorSelectListener {
        void onColorSelected(int color);
    }
}
