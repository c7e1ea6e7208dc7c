package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Covers everything except a rounded notice area with a solid colour.
 */
public final class NoticeLayout extends FrameLayout {
    private final Path clipPath = new Path();
    private final RectF noticeArea = new RectF();

    private int color;

    public NoticeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this no overlay is drawn.
        setWillNotDraw(false);
    }

    public final void setNotice(final RectF rectF, final float radius, final int color) {
        clipPath.reset();
        // The rect is copied. getNoticeArea returns this same object, and changing it does not
        // change the clip.
        noticeArea.set(rectF);
        clipPath.addRoundRect(noticeArea, radius, radius, Path.Direction.CW);
        this.color = color;
        invalidate();
    }

    public final RectF getNoticeArea() {
        return noticeArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills only outside the rounded rect. This is drawn before the children, so they stay
        // above the overlay. clipOutPath replaces the DIFFERENCE op from API 26. The clip is
        // restored afterwards, so children inside the notice area are still drawn.
        canvas.save();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            canvas.clipOutPath(clipPath);
        } else {
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(color);
        canvas.restore();
    }
}
