/*
 * Butter Knife click listener that forwards clicks to the data share screen.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Installed by DataShareActivity_ViewBinding. Every click calls onShareClick, whichever view fired
 * it.
 */
class DataShareClickListener extends DebouncingOnClickListener {

    final DataShareActivity_ViewBinding binding;
    final DataShareActivity activity;

    DataShareClickListener(DataShareActivity_ViewBinding binding, DataShareActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so quick
        // repeated taps do not each reach onShareClick.
        this.activity.onShareClick();
    }
}
