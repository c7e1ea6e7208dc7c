/*
 * Edits one text value that starts as the given default, inside an AnimatedPage. Confirm closes
 * the page and reports the text only when it is non-empty and differs from the default; empty text
 * shakes the field instead. The show-end and hide-end hooks move focus and the soft keyboard.
 */
package dym.unique.mindmap.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.SimpleInputDialogBinding;
import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.widget.view.IntSize;

import kotlin.jvm.internal.Intrinsics;

public final class EditMessageDialog extends AnimatedPage<SimpleInputDialogBinding> {
    private final String defaultText;
    private final OnMessageConfirmedListener listener;

    public EditMessageDialog(Context context, String mDefaultText, OnMessageConfirmedListener mListener) {
        super(context, R.layout.page_input_msg, R.id.sv_content_frame, new IntSize((int) DimensionUtils.dpToPx(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mDefaultText, "mDefaultText");
        Intrinsics.checkParameterIsNotNull(mListener, "mListener");
        this.defaultText = mDefaultText;
        this.listener = mListener;
        getBinding().setPresenter(this);
        EditText editText = getBinding().inputText;
        editText.setText(mDefaultText);
        // Places the cursor after the default text, at index 4 for "Node", so typing appends to
        // it.
        editText.setSelection(mDefaultText.length());
    }

    private final void shakeMessageField() {
        float value = DimensionUtils.dpToPx(8.0f);
        // Keyframes 0, +8dp, -8dp, +8dp, -8dp, 0 move the field down and up twice and return it to
        // rest over 600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().inputText, View.TRANSLATION_Y, new float[]{0.0f, value, -value, value, -value, 0.0f});
        Intrinsics.checkExpressionValueIsNotNull(animator, "animator");
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(600);
        animator.start();
    }

    public final void onCancelClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        detach();
    }

    public final void onConfirmClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        EditText editText = getBinding().inputText;
        Intrinsics.checkExpressionValueIsNotNull(editText, "mBinding.edtMessage");
        String text = editText.getText().toString();
        // TextUtils.isEmpty treats only zero-length text as empty, so a single space passes.
        if (!TextUtils.isEmpty(text)) {
            detach();
            // Unchanged text closes the page without a callback: a default of "A" confirmed as "A"
            // reports nothing.
            if (!Intrinsics.areEqual(text, this.defaultText)) {
                this.listener.onMessageConfirmed(text);
            }
        } else {
            shakeMessageField();
        }
    }

    @Override
    protected void onShowEnd() {
        // Focus is requested before the keyboard opens so that input goes to this field.
        getBinding().inputText.requestFocus();
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            KeyboardUtils.showKeyboard((Activity) context);
        }
    }

    @Override
    protected void onHideEnd() {
        Context context = getContext();
        if (context != null && (context instanceof Activity)) {
            KeyboardUtils.hideKeyboard((Activity) context);
        }
        // Focus is dropped after the keyboard is hidden, once the page is gone.
        getBinding().inputText.clearFocus();
    }

    public interface OnMessageConfirmedListener {
        void onMessageConfirmed(String message);
    }
}
