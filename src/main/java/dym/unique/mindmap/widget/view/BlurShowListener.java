package dym.unique.mindmap.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import dym.unique.mindmap.util.ViewUtils;

class BlurShowListener extends AnimatorListenerAdapter {
    final BlurBackgroundLinearLayout li;

    BlurShowListener(BlurBackgroundLinearLayout linearLayout) {
        li = linearLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        li.animating = true;
        ViewUtils.setVisible(li);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        li.animating = false;
    }
}
