/*
 * Attaches a click listener to each of the five menu entries in the popup's inflated content view.
 * Each entry is kept in a field so unbind can detach it. The ids are looked up in that content
 * view, because the popup binds against it rather than a dialog window.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class PopupMenuDialog_ViewBinding implements Unbinder {
    private PopupMenuDialog target;
    private View view2131230835;
    private View view2131230832;
    private View view2131230829;
    private View view2131230837;
    private View view2131230831;

    public PopupMenuDialog_ViewBinding(PopupMenuDialog popupMenuDialog, View view) {
        this.target = popupMenuDialog;
        // findRequiredView throws IllegalStateException if the id is absent and puts the method
        // string into the message.
        View singleOrientationView = Utils.findRequiredView(view, R.id.tv_single_orientation, "method 'onSingleOrientationClick'");
        this.view2131230835 = singleOrientationView;
        // Each listener is given both this binding and the popup.
        singleOrientationView.setOnClickListener(new SingleOrientationListener(this, popupMenuDialog));
        View doubleOrientationView = Utils.findRequiredView(view, R.id.tv_double_orientation, "method 'onDoubleOrientationClick'");
        this.view2131230832 = doubleOrientationView;
        doubleOrientationView.setOnClickListener(new DoubleOrientationListener(this, popupMenuDialog));
        View brokenLineView = Utils.findRequiredView(view, R.id.tv_broken_line, "method 'onBrokenLineClick'");
        this.view2131230829 = brokenLineView;
        brokenLineView.setOnClickListener(new BrokenLineListener(this, popupMenuDialog));
        View wireframeView = Utils.findRequiredView(view, R.id.tv_wireframe, "method 'onWireframeClick'");
        this.view2131230837 = wireframeView;
        wireframeView.setOnClickListener(new WireframeListener(this, popupMenuDialog));
        View deleteView = Utils.findRequiredView(view, R.id.tv_delete, "method 'onDeleteClick'");
        this.view2131230831 = deleteView;
        // Delete is bound last; the order has no effect, because each view gets its own listener.
        deleteView.setOnClickListener(new DeleteListener(this, popupMenuDialog));
    }

    public void unbind() {
        // No popup field is nulled, because the constructor set none; only the five listeners and
        // stored views are cleared.
        if (this.target != null) {
            this.target = null;
            this.view2131230835.setOnClickListener(null);
            this.view2131230835 = null;
            this.view2131230832.setOnClickListener(null);
            this.view2131230832 = null;
            this.view2131230829.setOnClickListener(null);
            this.view2131230829 = null;
            this.view2131230837.setOnClickListener(null);
            this.view2131230837 = null;
            this.view2131230831.setOnClickListener(null);
            this.view2131230831 = null;
            return;
        }
        // Reached only when unbind is called after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
