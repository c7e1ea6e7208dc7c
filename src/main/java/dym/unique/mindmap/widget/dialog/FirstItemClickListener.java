/*
 * Dismisses the dialog, then reports position 0 to its listener; SafeDialog.dismiss catches
 * failures, so the callback still runs if dismissal throws.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
    @Override public final void onClick(View it) {
        this.dialog.dismiss();
        ItemSelectDialog.getListener(dialog).onItemSelected(0);
    }

    FirstItemClickListener(ItemSelectDialog dialog) {
        this.dialog = dialog;
    }

    final ItemSelectDialog dialog;
}
