package dym.unique.mindmap.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class BlurHideListener extends AnimatorListenerAdapter {
    final BlurBackgroundLinearLayout li;

    BlurHideListener(BlurBackgroundLinearLayout linearLayout) {
        li = linearLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        li.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.setGone(li);

        li.animating = false;
        li.recycleBlurBitmap();
    }
}
