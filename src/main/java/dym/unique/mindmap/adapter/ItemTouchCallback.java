/*
 * Adapts ItemTouchHelper drag and swipe callbacks to two small listener interfaces. The drag and
 * swipe direction flags are fixed at construction and used for every holder, and moves and swipes
 * are forwarded as adapter positions.
 */
package dym.unique.mindmap.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Either listener may be null; the matching event is then ignored.
     */
    private final OnItemMoveListener moveListener;
    private final OnItemSwipeListener swipeListener;

    /**
     * ItemTouchHelper direction bitmasks, passed unchanged to makeMovementFlags.
     */
    private final int dragFlags;
    private final int swipeFlags;

    public ItemTouchCallback(int dragFlags, int swipeFlags, OnItemMoveListener moveListener, OnItemSwipeListener swipeListener) {
        this.moveListener = moveListener;
        this.swipeListener = swipeListener;

        this.dragFlags = dragFlags;
        this.swipeFlags = swipeFlags;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        if (swipeListener != null) {
            // Passes i first and the holder's getAdapterPosition() second, matching onItemSwipe(direction,
            // position).
            swipeListener.onItemSwipe(i, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (moveListener != null) {
            moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Every holder gets the same flags, so no row can be excluded from dragging or swiping.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    public interface OnItemSwipeListener {
        void onItemSwipe(int direction, int position);
    }
}
