/*
 * Works like the first-item handler but reports position 1: it dismisses first and then calls the
 * listener, and the call still happens if dismissal fails.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

final class SecondItemClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View it) {
        dialog.dismiss();
        ItemSelectDialog.getListener(dialog).onItemSelected(1);
    }

    SecondItemClickListener(ItemSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    final ItemSelectDialog dialog;
}
