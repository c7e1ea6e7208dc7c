/*
 * Shows a 300 by 140 dp message input panel that sits centred until it is docked above the
 * keyboard, after which it can be dragged. AnimatedPage drives the fade and the docking, and this
 * class reacts through its hooks. Docking switches the hint to the drag hint and shows vShadow,
 * and recentring restores the centre hint and hides vShadow. The end of the fade-in gives the
 * field focus and raises the keyboard, and the end of the fade-out hides the keyboard and clears
 * focus. Package-level static accessors expose the dock state, last touch Y, binding and offset
 * callback to other classes in the package.
 */
package dym.unique.mindmap.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.ButtonsDialogBinding;
import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ViewUtils;
import dym.unique.mindmap.widget.view.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MessageInputPage
        extends AnimatedPage<ButtonsDialogBinding> {
    /**
     * Callback for the drag offset, cast from the constructor's wildcard type so it can be stored
     * and invoked with a Float.
     */
    private final Function1<Float, Unit> offsetChangedListener;
    private float offset;
    /**
     * Y of the latest touch, written and read only through the static accessors below.
     */
    private float lastTouchY;

    public MessageInputPage(Context context, Function1<? super Float, Unit> mOnOffsetChanged) {
        // Centred, the content keeps 300 x 140 dp; docked, AnimatedPage stretches it to full width
        // and keeps the 140 dp height.
        super(context, R.layout.page_pos_setting,
                R.id.ll_content,
                new IntSize((int) DimensionUtils.dpToPx(300f), (int) DimensionUtils.dpToPx(140f)));
        this.offsetChangedListener = (Function1<Float, Unit>) mOnOffsetChanged;

        // vShadow is made visible only while the content is docked, and a gone view receives no
        // touches, so this listener acts only then.
        getBinding().vShadow.setOnTouchListener(new DragTouchListener(this));
    }

    @Override
    protected void onBottomMarginChanged(int bottomMargin) {
        getBinding().edtMessage.setHint(ResourceUtils.getString(R.string.hint_input_page_drag));
        ViewUtils.setVisible(getBinding().vShadow);
    }

    @Override
    protected void onHidden() {
        // 隐藏时把部分状态恢复为隐藏
        getBinding().edtMessage.setHint(ResourceUtils.getString(R.string.hint_input_page_center));
        ViewUtils.setGone(getBinding().vShadow);
    }

    @Override
    protected void onShowEnd() {
        // 显示好后输入框获取焦点
        getBinding().edtMessage.requestFocus();

        // 再唤起键盘
        Context context = getContext();
        // The keyboard helper takes an Activity, so with any other context the field still gets
        // focus but no keyboard is raised.
        if (context != null && context instanceof Activity) {
            KeyboardUtils.showKeyboard((Activity) context);
        }
    }

    @Override
    protected void onHideEnd() {
        // 隐藏键盘
        Context context = getContext();
        // Same Activity check as onShowEnd; the field loses focus whatever the context.
        if (context != null && context instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) context);
        }

        // 输入框清除焦点
        getBinding().edtMessage.clearFocus();
    }

    // The content can be dragged only while it is docked above the keyboard.
    static boolean isDraggable(MessageInputPage page) {
        return page.isShown();
    }

    static void setLastTouchY(MessageInputPage page, float y) {
        page.lastTouchY = y;
    }

    static float lastTouchYOf(MessageInputPage page) {
        return page.lastTouchY;
    }

    static ButtonsDialogBinding bindingOf(MessageInputPage page) {
        return page.getBinding();
    }

    static Function1<Float, Unit> offsetListenerOf(MessageInputPage page) {
        return page.offsetChangedListener;
    }

    // Docks the content above a keyboard of the given height.
    public void updatePosition(int bottomMargin) {
        setBottomMargin(bottomMargin);
    }

    // Centres the content again once the keyboard is gone.
    public void applyPosition() {
        resetBottomMargin();
    }

    public void reset() {
        // Animates the content's vertical translation from wherever it is now back to 0 over 200
        // ms with deceleration; the layout params and the docked flag are left unchanged.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().llContent, View.TRANSLATION_Y,
                getBinding().llContent.getTranslationY(), 0);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
