/*
 * Routes a click to PopupMenuDialog.onDeleteClick, debounced so a quick double tap does not call
 * it twice.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DeleteListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onDeleteClick();
  }

  DeleteListener(PopupMenuDialog_ViewBinding binding, PopupMenuDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final PopupMenuDialog_ViewBinding binding;

  final PopupMenuDialog dialog;
}
