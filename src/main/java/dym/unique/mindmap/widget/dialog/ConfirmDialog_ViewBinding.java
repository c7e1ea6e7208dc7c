/*
 * Binds ConfirmDialog's message text view and hooks its sure and cancel views to click listeners.
 * It keeps those views so unbind can remove the listeners, and unbind also nulls the dialog's
 * mTvMsg.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class ConfirmDialog_ViewBinding implements Unbinder {
    private ConfirmDialog target;
    private View view2131230767;
    private View view2131230758;

    public ConfirmDialog_ViewBinding(ConfirmDialog confirmDialog, View view) {
        this.target = confirmDialog;
        // Fails at once if tv_msg is missing or is not a TextView, since the dialog sets its text
        // right after binding.
        confirmDialog.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        // The sure view has the id tv_add, the same confirm id the other bindings here use.
        View sureView = Utils.findRequiredView(view, R.id.tv_add, "method 'onSureClick'");
        this.view2131230767 = sureView;
        sureView.setOnClickListener(new ConfirmSureListener(this, confirmDialog));
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.view2131230758 = cancelView;
        cancelView.setOnClickListener(new ConfirmCancelListener(this, confirmDialog));
    }

    public void unbind() {
        ConfirmDialog confirmDialog = this.target;
        if (confirmDialog != null) {
            this.target = null;
            confirmDialog.mTvMsg = null;
            this.view2131230767.setOnClickListener(null);
            this.view2131230767 = null;
            this.view2131230758.setOnClickListener(null);
            this.view2131230758 = null;
            return;
        }
        // Calling unbind a second time reaches this throw, because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
