/*
 * Routes a click to ConfirmDialog.onSureClick; the debouncing base keeps a rapid double tap from
 * calling it twice.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ConfirmSureListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onSureClick();
  }

  ConfirmSureListener(ConfirmDialog_ViewBinding binding, ConfirmDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final ConfirmDialog_ViewBinding binding;

  final ConfirmDialog dialog;
}
