/*
 * Sends a click to ShareMindMapDialog.onCancelClick, which only dismisses the dialog. Clicks that
 * arrive before the base class re-enables itself are ignored.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

class ShareMindMapCancelListener extends butterknife.internal.DebouncingOnClickListener {
    final ShareMindMapDialog_ViewBinding binding;
    final ShareMindMapDialog dialog;

    ShareMindMapCancelListener(ShareMindMapDialog_ViewBinding binding, ShareMindMapDialog shareMindMapDialog) {
        this.binding = binding;
        this.dialog = shareMindMapDialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onCancelClick();
    }
}
