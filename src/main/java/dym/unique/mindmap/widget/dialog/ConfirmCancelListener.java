/*
 * Routes a click to ConfirmDialog.onCancelClick via ButterKnife's debouncing base, which ignores a
 * repeat tap until clicks are re-enabled.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ConfirmCancelListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCancelClick();
  }

  ConfirmCancelListener(ConfirmDialog_ViewBinding binding, ConfirmDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final ConfirmDialog_ViewBinding binding;

  final ConfirmDialog dialog;
}
