/*
 * A RecyclerView that draws a placeholder picture when it has no adapter or the adapter has no
 * items. The picture is centred horizontally and raised above the vertical centre. The bitmap is
 * decoded lazily on the first empty draw and held in a static field shared by all instances. It is
 * recycled when any instance detaches, and the next empty draw decodes it again.
 */
package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.util.DimensionUtils;

/**
 * 具有空白提示信息的RecyclerView
 */

public final class BlankNoticeRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Subtracted before halving, so the picture sits bottomMarginPx / 2, 62.5dp, above true
     * vertical centre.
     */
    private static final float bottomMarginPx = DimensionUtils.dpToPx(125);

    private static Bitmap blankBitmap;

    public BlankNoticeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nulls the shared field after recycling, so loadBitmap decodes afresh instead of drawing a
     * recycled bitmap.
     */
    private void recycleBitmap() {
        if (blankBitmap != null && !blankBitmap.isRecycled()) {
            blankBitmap.recycle();
            blankBitmap = null;
        }
    }

    private void loadBitmap() {
        if (blankBitmap == null || blankBitmap.isRecycled()) {
            blankBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.picture_blank);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            // Guarantees a live bitmap here even after another instance's detach recycled the
            // shared one.
            loadBitmap();
            canvas.drawBitmap(blankBitmap,
                    (getWidth() - blankBitmap.getWidth()) / 2f,
                    (getHeight() - bottomMarginPx - blankBitmap.getHeight()) / 2f,
                    null);
        }
    }
}
