/*
 * Runs after each spin of LoadingView ends, advancing its tick count and choosing its caption. The
 * first three ends keep loadingText, and the fourth and later ends show alternateText. Text bounds
 * are measured again only when the caption actually changes; they are stored in the view's
 * textBounds.
 */
package dym.unique.mindmap.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

class LoadingAnimatorListener extends AnimatorListenerAdapter {

    final LoadingView loadingView;

    LoadingAnimatorListener(LoadingView loadingView) {
        super();
        this.loadingView = loadingView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loadingView.tickCount += 1;
        String nextText;
        if (loadingView.tickCount > 3) {
            nextText = loadingView.alternateText;
        } else {
            nextText = loadingView.loadingText;
        }
        if (!TextUtils.equals(nextText, loadingView.currentText)) {
            loadingView.currentText = nextText;
            loadingView.textPaint.getTextBounds(
                    loadingView.currentText, 0, loadingView.currentText.length(),
                    loadingView.textBounds);
        }
    }
}
