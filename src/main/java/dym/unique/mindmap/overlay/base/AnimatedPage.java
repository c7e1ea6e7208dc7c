/*
 * Adds a 200 ms alpha fade to attaching and detaching a page, and lets a page move its content
 * view between a centred box and a bar docked at the bottom with a margin. attach starts a fade-in
 * whose listener adds the view as the animation starts and calls onShowEnd at its end. detach
 * starts a fade-out whose listener removes the view and then calls onHideEnd. setBottomMargin and
 * resetBottomMargin swap two prebuilt layout params, update the shown flag, then call the subclass
 * hook and each PageStateListener, in that order.
 */
package dym.unique.mindmap.overlay.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import dym.unique.mindmap.prefs.InputDialogPosition;
import dym.unique.mindmap.overlay.listener.PageStateListener;
import dym.unique.mindmap.widget.view.IntSize;

import java.util.ArrayList;

public abstract class AnimatedPage<T extends ViewDataBinding>
        extends BasePage<T> {
    private final View contentView;
    private final FrameLayout.LayoutParams bottomParams;
    private final FrameLayout.LayoutParams centeredParams;
    private final ArrayList<PageStateListener> stateListeners = new ArrayList<>();

    /**
     * Non-null only while the fade-in runs; package-visible so ShowAnimatorListener can clear it,
     * and an attach during the fade is ignored.
     */
    Animator showAnimator;
    /**
     * Non-null only while the fade-out runs; HideAnimatorListener clears it, and a detach during
     * the fade is ignored.
     */
    Animator hideAnimator;
    // 内容是否停靠在底部
    private boolean shown;

    public AnimatedPage(
            Context context, int layout, int contentId,
            IntSize contentSize) {
        super(context, layout);

        // The view that is moved between the two layouts; contentId must exist in the inflated
        // root.
        contentView = getBinding().getRoot().findViewById(contentId);

        FrameLayout.LayoutParams centered = new FrameLayout.LayoutParams(
                contentSize.getWidth(), contentSize.getHeight());
        centered.gravity = Gravity.CENTER;
        centeredParams = centered;

        // Docked form keeps the height and takes full width, for example 300 x 140 dp centred
        // becomes MATCH_PARENT x 140 dp at the bottom.
        FrameLayout.LayoutParams bottomed = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, contentSize.getHeight());
        bottomed.gravity = Gravity.BOTTOM;
        bottomParams = bottomed;

        // 初始为居中的布局参数
        contentView.setLayoutParams(centeredParams);
    }

    public final void setBottomMargin(int bottomMargin) {
        // Does nothing while the root has no parent, so calls made before attach or after removal
        // are dropped.
        if (isAttached()) {
            shown = true;
            bottomParams.bottomMargin = bottomMargin;
            contentView.setLayoutParams(bottomParams);
            // Each docking sets the translation to the offset returned by InputDialogPosition,
            // replacing any current translation.
            contentView.setTranslationY(InputDialogPosition.getOffset());
            onBottomMarginChanged(bottomMargin);

            for (PageStateListener it : stateListeners) {
                it.onBottomMarginChanged(bottomMargin);
            }
        }
    }

    public final void resetBottomMargin() {
        if (isAttached()) {
            shown = false;
            contentView.setLayoutParams(centeredParams);
            // Translation is cleared so a dragged offset does not carry over into the centred
            // layout.
            contentView.setTranslationY(0);
            onHidden();

            for (PageStateListener it : stateListeners) {
                it.onHidden();
            }
        }
    }

    protected final boolean isShown() {
        return shown;
    }

    public final void addStateListener(PageStateListener listener) {
        stateListeners.add(listener);
    }

    protected void onBottomMarginChanged(int bottomMargin) {
    }

    protected void onShowEnd() {
    }

    /**
     * Empty and final, so subclasses react through onShowEnd, onHideEnd and the margin hooks
     * instead.
     */
    @Override
    public final void onAttached(
            ViewGroup parent, View view) {

    }

    @Override
    public final void onDetached(
            ViewGroup parent, View view) {

    }

    @Override
    public final void attach(
            ViewGroup parent) {
        // The guard only stops overlapping fade-ins; once one ends, another attach reaches
        // BasePage.attach, which ignores the same parent and throws for a different one.
        if (showAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().getRoot(), View.ALPHA, 0F, 1F);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new ShowAnimatorListener(this, parent));
            showAnimator = animator;
            // The view is not yet in the parent here; ShowAnimatorListener adds it when the
            // animation starts.
            showAnimator.start();
        }
    }

    protected void onHidden() {
    }

    protected void onHideEnd() {
    }

    @Override
    public final void detach() {
        // BasePage.dismiss calls this override, so dismiss returns true while the view is still
        // fading and still in its parent.
        if (hideAnimator == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().getRoot(), View.ALPHA, 1F, 0F);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new HideAnimatorListener(this));
            hideAnimator = animator;
            hideAnimator.start();
        }
    }

    // 由动画回调调用，绕过动画直接添加到父布局
    final void attachView(ViewGroup parent) {
        // Plain add to the parent with PageViewListener notification, so view listeners hear of
        // the attach at the start of the fade.
        super.attach(parent);
    }

    // 由动画回调调用，绕过动画直接从父布局移除
    final void detachView() {
        // Removes the view and notifies view listeners, so PageManager's listener runs only after
        // the fade-out ends.
        super.detach();
    }
}
