/*
 * Connects ChangeNodeOrderDialog to its layout: it fills the dialog's list field and attaches
 * click listeners to the sure and cancel views. It keeps those two views so unbind can detach
 * them. The constructor needs the dialog's root view, and unbind clears everything and may run
 * only once.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class ChangeNodeOrderDialog_ViewBinding implements Unbinder {
    private ChangeNodeOrderDialog target;
    private View view2131230767;
    private View view2131230758;

    public ChangeNodeOrderDialog_ViewBinding(ChangeNodeOrderDialog changeNodeOrderDialog, View view) {
        this.target = changeNodeOrderDialog;
        // Throws if rv_list is absent or is not a RecyclerView, so a layout mismatch fails at bind
        // time instead of later.
        changeNodeOrderDialog.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        View sureView = Utils.findRequiredView(view, R.id.tv_add, "method 'onSureClick'");
        this.view2131230767 = sureView;
        sureView.setOnClickListener(new ChangeNodeOrderSureListener(this, changeNodeOrderDialog));
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.view2131230758 = cancelView;
        cancelView.setOnClickListener(new ChangeNodeOrderCancelListener(this, changeNodeOrderDialog));
    }

    public void unbind() {
        ChangeNodeOrderDialog changeNodeOrderDialog = this.target;
        if (changeNodeOrderDialog != null) {
            this.target = null;
            changeNodeOrderDialog.mRvList = null;
            this.view2131230767.setOnClickListener(null);
            this.view2131230767 = null;
            this.view2131230758.setOnClickListener(null);
            this.view2131230758 = null;
            return;
        }
        // A second unbind lands here, because the first one sets target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
