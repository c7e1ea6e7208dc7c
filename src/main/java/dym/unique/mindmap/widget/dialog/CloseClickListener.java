/*
 * Dismisses the ItemSelectDialog from the iv_close view without notifying the item listener; as a
 * plain OnClickListener it does no debouncing.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

    CloseClickListener(ItemSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }

    final ItemSelectDialog dialog;
}
