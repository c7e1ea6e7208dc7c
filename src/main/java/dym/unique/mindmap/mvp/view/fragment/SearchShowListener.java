package dym.unique.mindmap.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

/**
 * Makes the bar visible as the slide-in starts, so it is seen while moving. At the end it clears
 * the lock and schedules the next show.
 */
class SearchShowListener extends AnimatorListenerAdapter {

    final StorageAreaOldFragment fragment;

    SearchShowListener(StorageAreaOldFragment outerClass) {
        this.fragment = outerClass;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ViewUtils.setVisible(fragment.mFlSearch);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchAnimator = null;
        fragment.presenter.postShowSearchBarLater();
    }

}
