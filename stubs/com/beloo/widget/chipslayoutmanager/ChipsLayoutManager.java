// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager), which no registry here
// serves, with the builder members that mvp/view/activity/SearchActivity calls, under the library's
// names: newBuilder, setScrollingEnabled, setGravityResolver, setOrientation, setRowStrategy,
// withLastRow, setMaxViewsInRow, build. It lays the items out as chips: left to right in rows,
// a new row when the next item does not fit or the row has its most items, each item placed in
// its row by its gravity; the rows scroll vertically. It keeps every item attached (no recycling of
// rows out of sight), which suits the short lists it lays out.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * scrollToPosition is not overridden, so it does nothing here, unlike the library's
 * ChipsLayoutManager, which scrolls to the item at that position.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Items in rows, rows top to bottom; the only orientation here. */
    public static final int HORIZONTAL = 1;
    /** Each row's items side by side from its start, the rest of the row left empty; the only row strategy here. */
    public static final int STRATEGY_DEFAULT = 1;

    private boolean scrollingEnabled = true;
    private IChildGravityResolver gravityResolver = position -> Gravity.CENTER_VERTICAL;
    private int maxViewsInRow = Integer.MAX_VALUE;

    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(new ChipsLayoutManager());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int x = left;
        int rowHeight = 0;
        for (int position = 0; position < count; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = outerWidth(child);
            if (!row.isEmpty() && (x + width > right || row.size() >= maxViewsInRow)) {
                layoutRow(row, left, top, rowHeight);
                top += rowHeight;
                row.clear();
                x = left;
                rowHeight = 0;
            }
            row.add(child);
            x += width;
            rowHeight = Math.max(rowHeight, outerHeight(child));
        }
        layoutRow(row, left, top, rowHeight);
        contentHeight = top + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(List<View> row, int left, int top, int rowHeight) {
        int x = left;
        for (View child : row) {
            int width = outerWidth(child);
            int height = outerHeight(child);
            int childTop;
            switch (gravityResolver.getItemGravity(getPosition(child)) & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    childTop = top;
                    break;
                case Gravity.BOTTOM:
                    childTop = top + rowHeight - height;
                    break;
                default:
                    childTop = top + (rowHeight - height) / 2;
                    break;
            }
            layoutDecoratedWithMargins(child, x, childTop, x + width, childTop + height);
            x += width;
        }
    }

    private int outerWidth(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
    }

    private int outerHeight(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int delta = target - scrollOffset;
        offsetChildrenVertical(-delta);
        scrollOffset = target;
        return delta;
    }

    /** Sets up a ChipsLayoutManager. */
    public static class Builder {
        final ChipsLayoutManager layoutManager;

        Builder(ChipsLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /** Whether the rows scroll when they are taller than the list; true by default. */
        public Builder setScrollingEnabled(boolean enabled) {
            layoutManager.scrollingEnabled = enabled;
            return this;
        }

        /** Gives each item's gravity in its row; by default every item is centred vertically. */
        public Builder setGravityResolver(IChildGravityResolver resolver) {
            layoutManager.gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL (rows) is laid out here. */
        public Builder setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("Only HORIZONTAL is supported");
            }
            return this;
        }

        /** Only STRATEGY_DEFAULT is laid out here. */
        public StrategyBuilder setRowStrategy(int strategy) {
            if (strategy != STRATEGY_DEFAULT) {
                throw new IllegalArgumentException("Only STRATEGY_DEFAULT is supported");
            }
            return new StrategyBuilder(layoutManager);
        }

        /** The most items a row holds. */
        public Builder setMaxViewsInRow(int maxViewsInRow) {
            if (maxViewsInRow < 1) {
                throw new IllegalArgumentException("maxViewsInRow must be at least 1");
            }
            layoutManager.maxViewsInRow = maxViewsInRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return layoutManager;
        }
    }

    /** A Builder after the row strategy is chosen. */
    public static class StrategyBuilder extends Builder {
        StrategyBuilder(ChipsLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * Whether the row strategy applies to the last row too. STRATEGY_DEFAULT leaves every row
         * as it is, so this changes nothing.
         */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }
    }
}
