/*
 * When the reward animation ends, clears the touch listeners on GiveRewardActivity's pager and
 * reward button, so later touches reach those views without them.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GiveRewardAnimationEndListener extends AnimatorListenerAdapter {

    final GiveRewardActivity activity;

    GiveRewardAnimationEndListener(GiveRewardActivity giveRewardActivity) {
        super();
        this.activity = giveRewardActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.mViewPager.setOnTouchListener(null);
        this.activity.mBtnGiveReward.setOnTouchListener(null);
    }
}
