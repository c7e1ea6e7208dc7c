/*
 * Attaches listeners to the local-build, author-build and cancel views of ShareMindMapDialog. It
 * keeps the three views so unbind can detach them, and sets no dialog field.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class ShareMindMapDialog_ViewBinding implements Unbinder {
    private ShareMindMapDialog target;
    private View view2131230763;
    private View view2131230757;
    private View view2131230758;

    public ShareMindMapDialog_ViewBinding(ShareMindMapDialog shareMindMapDialog, View view) {
        this.target = shareMindMapDialog;
        // Throws at bind time if tv_local_build is missing from the layout.
        View localBuildView = Utils.findRequiredView(view, R.id.tv_local_build, "method 'onLocalBuildClick'");
        this.view2131230763 = localBuildView;
        localBuildView.setOnClickListener(new ShareMindMapLocalBuildListener(this, shareMindMapDialog));
        View authorBuildView = Utils.findRequiredView(view, R.id.tv_author_build, "method 'onAuthorBuildClick'");
        this.view2131230757 = authorBuildView;
        authorBuildView.setOnClickListener(new ShareMindMapAuthorBuildListener(this, shareMindMapDialog));
        // btn_cancel is the same cancel id that several other dialogs here use.
        View cancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onCancelClick'");
        this.view2131230758 = cancelView;
        cancelView.setOnClickListener(new ShareMindMapCancelListener(this, shareMindMapDialog));
    }

    public void unbind() {
        // Only listeners are cleared, since the constructor assigned no dialog field.
        if (this.target != null) {
            this.target = null;
            this.view2131230763.setOnClickListener(null);
            this.view2131230763 = null;
            this.view2131230757.setOnClickListener(null);
            this.view2131230757 = null;
            this.view2131230758.setOnClickListener(null);
            this.view2131230758 = null;
            return;
        }
        // A second unbind throws because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
