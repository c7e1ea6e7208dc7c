/*
 * Animator callback that, when the hide animation ends, returns the locate icon to zero vertical
 * translation and removes the last-editor hint from the layout.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class LocLastEditorHideListener extends AnimatorListenerAdapter {
    final MindMapActivity activity;

    LocLastEditorHideListener(MindMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.mImgLoc.setTranslationY(0.0F);
        ViewUtils.setGone(this.activity.mTvLocLastEditor);
    }
}
