/*
 * Edits a theme together with a remark and reports both through OnThemeConfirmedListener. The
 * theme must be non-empty once StringUtils.removeNewlines has run on it. Otherwise the theme field
 * gets focus and shakes, and the page stays open. The remark is passed on as typed. The show-end
 * and hide-end hooks manage focus and the soft keyboard.
 */
package dym.unique.mindmap.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import dym.unique.mindmap.R;
import dym.unique.mindmap.binding.InputDialogBinding;
import dym.unique.mindmap.overlay.base.AnimatedPage;
import dym.unique.mindmap.util.DimensionUtils;
import dym.unique.mindmap.util.KeyboardUtils;
import dym.unique.mindmap.util.StringUtils;
import dym.unique.mindmap.widget.view.IntSize;

import kotlin.jvm.internal.Intrinsics;

/**
 * Edits a theme and a remark. The theme is in edtTheme and the remark in edtRemark. Width is
 * fixed at 300dp and height wraps the content.
 */
public final class EditThemeDialog extends AnimatedPage<InputDialogBinding> {
    /**
     * Called once for each successful confirm, after the page is detached.
     */
    private final OnThemeConfirmedListener listener;

    public interface OnThemeConfirmedListener {
        void onThemeConfirmed(String theme, String remark);
    }

    public EditThemeDialog(Context context, String theme, String remark, OnThemeConfirmedListener onThemeConfirmedListener) {
        super(context, R.layout.page_create_new_file, R.id.sv_content_frame, new IntSize((int) DimensionUtils.dpToPx(300.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onThemeConfirmedListener, "mListener");
        this.listener = onThemeConfirmedListener;
        getBinding().setPresenter(this);
        InputDialogBinding binding = getBinding();
        EditText editText = binding.edtTheme;
        editText.setText(theme);
        binding.edtRemark.setText(remark);
        // Editor action on the theme field moves focus to the remark field.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the editor action, so the keyboard's own handling is
                // skipped and focus moves to the remark field instead.
                binding.edtRemark.requestFocus();
                return true;
            }
        });
    }

    private final void shakeThemeField() {
        getBinding().edtTheme.requestFocus();
        float value = DimensionUtils.dpToPx(8.0f);
        // Keyframes 0, +8dp, -8dp, +8dp, -8dp, 0 on translationY over 600 ms, with the theme field
        // focused first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getBinding().edtTheme, View.TRANSLATION_Y, new float[]{0.0f, value, -value, value, -value, 0.0f});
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
        EditText editText = getBinding().edtTheme;
        Intrinsics.checkExpressionValueIsNotNull(editText, "mBinding.edtTheme");
        String obj = editText.getText().toString();
        // The emptiness check and the reported theme both use the result of
        // StringUtils.removeNewlines, not the raw field text.
        String removeNewlines = StringUtils.removeNewlines(obj);
        if (!TextUtils.isEmpty(removeNewlines)) {
            // Detach runs before the callback, so the listener acts on a page that is already
            // closing.
            detach();
            OnThemeConfirmedListener onThemeConfirmedListener = this.listener;
            EditText editText2 = getBinding().edtRemark;
            Intrinsics.checkExpressionValueIsNotNull(editText2, "mBinding.edtRemark");
            // The remark is read raw, without newline removal, and may be empty.
            onThemeConfirmedListener.onThemeConfirmed(removeNewlines, editText2.getText().toString());
            return;
        }
        getBinding().edtTheme.requestFocus();
        shakeThemeField();
    }

    @Override
    protected void onShowEnd() {
        // Focusing the theme field first sends the keyboard's input there.
        getBinding().edtTheme.requestFocus();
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
        // Both fields lose focus after the keyboard is hidden.
        getBinding().edtTheme.clearFocus();
        getBinding().edtRemark.clearFocus();
    }
}
