/*
 * Routes a confirming click to ChangeNodeOrderDialog.onSureClick, debounced so a fast double tap
 * reaches the dialog once.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ChangeNodeOrderSureListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onSureClick();
  }

  ChangeNodeOrderSureListener(ChangeNodeOrderDialog_ViewBinding binding,
      ChangeNodeOrderDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final ChangeNodeOrderDialog_ViewBinding binding;

  /**
   * Receives every call; doClick uses it without a null check, so it must be non-null.
   */
  final ChangeNodeOrderDialog dialog;
}
