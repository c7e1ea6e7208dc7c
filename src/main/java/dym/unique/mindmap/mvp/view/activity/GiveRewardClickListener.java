package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by GiveRewardActivity_ViewBinding. Every click calls onGiveRewardClick, whichever view
 * fired it.
 */
class GiveRewardClickListener extends b_2 {

    final GiveRewardActivity_ViewBinding binding;
    final GiveRewardActivity activity;

    GiveRewardClickListener(GiveRewardActivity_ViewBinding binding, GiveRewardActivity giveRewardActivity) {
        super();
        this.binding = binding;
        this.activity = giveRewardActivity;
    }

    @Override
    public void a(View view) {
        this.activity.onGiveRewardClick();
    }
}
