/*
 * Attaches click listeners to the nine operation views in NodeControlDialog's layout, one listener
 * class per view. Each view is stored in its own field so unbind can clear it. Every view is
 * looked up with findRequiredView, so a missing id throws during binding. No dialog field is set
 * here; the dialog finds its label views itself.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class NodeControlDialog_ViewBinding implements Unbinder {
    private NodeControlDialog target;
    private View view2131231015;
    private View view2131231016;
    private View view2131231020;
    private View view2131231010;
    private View view2131231029;
    private View view2131231013;
    private View view2131231026;
    private View view2131231021;
    private View view2131231009;

    public NodeControlDialog_ViewBinding(NodeControlDialog nodeControlDialog, View view) {
        this.target = nodeControlDialog;
        // The string argument appears only in the exception message when the view is missing.
        View copyView = Utils.findRequiredView(view, R.id.tv_copy, "method 'onCopyClick'");
        this.view2131231015 = copyView;
        copyView.setOnClickListener(new NodeCopyListener(this, nodeControlDialog));
        View cutView = Utils.findRequiredView(view, R.id.tv_cut, "method 'onCutClick'");
        this.view2131231016 = cutView;
        cutView.setOnClickListener(new NodeCutListener(this, nodeControlDialog));
        // tv_fold_ctrl, tv_img_ctrl, tv_complete_ctrl and tv_font_ctrl are also fetched by the
        // dialog to set their labels, so each of these views carries both a label and a click
        // listener.
        View foldView = Utils.findRequiredView(view, R.id.tv_fold_ctrl, "method 'onFoldCtrlClick'");
        this.view2131231020 = foldView;
        foldView.setOnClickListener(new NodeFoldListener(this, nodeControlDialog));
        View changeOrderView = Utils.findRequiredView(view, R.id.tv_change_order, "method 'onChangeOrderClick'");
        this.view2131231010 = changeOrderView;
        changeOrderView.setOnClickListener(new NodeChangeOrderListener(this, nodeControlDialog));
        View markColorView = Utils.findRequiredView(view, R.id.tv_mark_color, "method 'onMarkColorClick'");
        this.view2131231029 = markColorView;
        markColorView.setOnClickListener(new NodeMarkColorListener(this, nodeControlDialog));
        View completeView = Utils.findRequiredView(view, R.id.tv_complete_ctrl, "method 'onCompleteCtrlClick'");
        this.view2131231013 = completeView;
        completeView.setOnClickListener(new NodeCompleteListener(this, nodeControlDialog));
        View imgView = Utils.findRequiredView(view, R.id.tv_img_ctrl, "method 'onImgCtrlClick'");
        this.view2131231026 = imgView;
        imgView.setOnClickListener(new NodeImgListener(this, nodeControlDialog));
        View fontView = Utils.findRequiredView(view, R.id.tv_font_ctrl, "method 'onFontCtrlClick'");
        this.view2131231021 = fontView;
        fontView.setOnClickListener(new NodeFontListener(this, nodeControlDialog));
        // The cancel view here is tv_cancel, not the btn_cancel id that the other dialogs use.
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onCancelClick'");
        this.view2131231009 = cancelView;
        cancelView.setOnClickListener(new NodeCancelListener(this, nodeControlDialog));
    }

    public void unbind() {
        // Unlike several other bindings, this one has no dialog field to null, because the
        // constructor assigned none.
        if (this.target != null) {
            this.target = null;
            // Each listener is removed before its field is nulled; the order across views does not
            // matter.
            this.view2131231015.setOnClickListener(null);
            this.view2131231015 = null;
            this.view2131231016.setOnClickListener(null);
            this.view2131231016 = null;
            this.view2131231020.setOnClickListener(null);
            this.view2131231020 = null;
            this.view2131231010.setOnClickListener(null);
            this.view2131231010 = null;
            this.view2131231029.setOnClickListener(null);
            this.view2131231029 = null;
            this.view2131231013.setOnClickListener(null);
            this.view2131231013 = null;
            this.view2131231026.setOnClickListener(null);
            this.view2131231026 = null;
            this.view2131231021.setOnClickListener(null);
            this.view2131231021 = null;
            this.view2131231009.setOnClickListener(null);
            this.view2131231009 = null;
            return;
        }
        // A second unbind finds target null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
