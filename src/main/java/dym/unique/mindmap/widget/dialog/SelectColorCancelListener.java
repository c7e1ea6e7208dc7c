/*
 * Forwards a click to SelectColorDialog.onCancelClick. The debouncing base class drops clicks that
 * arrive before its re-enable step runs on the main thread.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

class SelectColorCancelListener extends butterknife.internal.DebouncingOnClickListener {
    final SelectColorDialog_ViewBinding binding;
    final SelectColorDialog dialog;

    SelectColorCancelListener(SelectColorDialog_ViewBinding binding, SelectColorDialog selectColorDialog) {
        this.binding = binding;
        this.dialog = selectColorDialog;
    }

    @Override
    public void doClick(View view) {
        this.dialog.onCancelClick();
    }
}
