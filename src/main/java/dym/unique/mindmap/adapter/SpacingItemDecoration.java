/*
 * Adds fixed pixel spacing around RecyclerView items: left, right and bottom for every item, and
 * top only for the item at adapter position 0.
 */
package dym.unique.mindmap.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpacingItemDecoration(int spacing) {
        // One value for all four sides; spacing 8 gives 8 on each.
        this(spacing, spacing, spacing, spacing);
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Side and bottom offsets apply to every item, whatever its position.
        outRect.left = left;
        // Only the view where parent.getChildAdapterPosition(view) is 0 gets top spacing, so gaps don't double: with
        // spacing 8, rows are 8 apart, not 16.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
