/*
 * Sends a click to ShareMindMapDialog.onLocalBuildClick, which notifies the share listener and
 * then dismisses. The base class drops clicks that arrive before it re-enables itself.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

class ShareMindMapLocalBuildListener extends butterknife.internal.DebouncingOnClickListener {
    final ShareMindMapDialog_ViewBinding binding;
    final ShareMindMapDialog dialog;

    ShareMindMapLocalBuildListener(ShareMindMapDialog_ViewBinding binding, ShareMindMapDialog shareMindMapDialog) {
        this.binding = binding;
        this.dialog = shareMindMapDialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onLocalBuildClick();
    }
}
