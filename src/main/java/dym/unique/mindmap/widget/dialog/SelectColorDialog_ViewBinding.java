/*
 * Fills SelectColorDialog's preview circle, color selector and update-children checkbox from its
 * layout, and attaches listeners to the sure and cancel views. The fields must be set before the
 * dialog's constructor goes on, since it calls setColor on the preview and registers on the
 * selector right after binding. unbind nulls all three fields and detaches both listeners.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.CircleView;
import dym.unique.mindmap.widget.view.SelectColorView;

public final class SelectColorDialog_ViewBinding implements Unbinder {
    private SelectColorDialog target;
    private View view2131230767;
    private View view2131230758;

    public SelectColorDialog_ViewBinding(SelectColorDialog selectColorDialog, View view) {
        this.target = selectColorDialog;
        // Each lookup throws if its id is missing or the view has another type.
        selectColorDialog.mCvColorSelected = Utils.findRequiredViewAsType(view, R.id.cv_color_selected, "field 'mCvColorSelected'", CircleView.class);
        selectColorDialog.mScvSelector = Utils.findRequiredViewAsType(view, R.id.scv_selector, "field 'mScvSelector'", SelectColorView.class);
        selectColorDialog.mCbUpdateChildren = Utils.findRequiredViewAsType(view, R.id.cb_update_children, "field 'mCbUpdateChildren'", CheckBox.class);
        View sureView = Utils.findRequiredView(view, R.id.tv_add, "method 'onSureClick'");
        this.view2131230767 = sureView;
        sureView.setOnClickListener(new SelectColorSureListener(this, selectColorDialog));
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.view2131230758 = cancelView;
        // This listener calls the dialog's onCancelClick, which only dismisses.
        cancelView.setOnClickListener(new SelectColorCancelListener(this, selectColorDialog));
    }

    public void unbind() {
        SelectColorDialog selectColorDialog = this.target;
        if (selectColorDialog != null) {
            this.target = null;
            selectColorDialog.mCvColorSelected = null;
            selectColorDialog.mScvSelector = null;
            selectColorDialog.mCbUpdateChildren = null;
            this.view2131230767.setOnClickListener(null);
            this.view2131230767 = null;
            this.view2131230758.setOnClickListener(null);
            this.view2131230758 = null;
            return;
        }
        // Thrown on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
