/*
 * Binds WaitingDialog's LoadingView field; there are no click handlers, so unbind only clears that
 * field.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;
import dym.unique.mindmap.widget.view.LoadingView;

public final class WaitingDialog_ViewBinding implements Unbinder {
    private WaitingDialog target;

    public WaitingDialog_ViewBinding(WaitingDialog waitingDialog, View view) {
        this.target = waitingDialog;
        // Throws if lv_loading is missing or is not a LoadingView, before the dialog calls
        // setTexts on it.
        waitingDialog.mLvLoading = Utils.findRequiredViewAsType(view, R.id.lv_loading, "field 'mLvLoading'", LoadingView.class);
    }

    public void unbind() {
        WaitingDialog waitingDialog = this.target;
        if (waitingDialog != null) {
            this.target = null;
            waitingDialog.mLvLoading = null;
            return;
        }
        // Reached when unbind runs after the binding has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
