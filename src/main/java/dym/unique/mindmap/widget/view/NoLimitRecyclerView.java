/*
 * A RecyclerView that measures itself with no limit from its parent, so it can take the full size
 * of its content in both directions.
 */
package dym.unique.mindmap.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class NoLimitRecyclerView extends RecyclerView {

    public NoLimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 使用 UNSPECIFIED 测量，不限制宽高
        int expandWidth = MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
        );
        // The same unspecified spec is used for width and height; the size 0 has no effect in
        // UNSPECIFIED mode.
        super.onMeasure(expandWidth, expandWidth);
    }
}
