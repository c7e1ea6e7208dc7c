/*
 * Ends the search bar's slide-out started in hideSearchBar. Clearing searchAnimator lets a new
 * hide or show begin, and the bar becomes GONE so isShown turns false.
 */
package dym.unique.mindmap.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class SearchHideListener extends AnimatorListenerAdapter {

    final StorageAreaOldFragment fragment;

    SearchHideListener(StorageAreaOldFragment outerClass) {
        this.fragment = outerClass;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.searchAnimator = null;
        ViewUtils.setGone(fragment.mFlSearch);
    }

}
