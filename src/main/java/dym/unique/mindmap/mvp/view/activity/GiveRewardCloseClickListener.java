/*
 * Forwards a debounced click on the close control to GiveRewardActivity.onCloseClick, so quick
 * repeated taps close the screen only once.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiveRewardCloseClickListener extends DebouncingOnClickListener {

    final GiveRewardActivity_ViewBinding binding;
    final GiveRewardActivity activity;

    GiveRewardCloseClickListener(GiveRewardActivity_ViewBinding binding, GiveRewardActivity giveRewardActivity) {
        super();
        this.binding = binding;
        this.activity = giveRewardActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCloseClick();
    }
}
