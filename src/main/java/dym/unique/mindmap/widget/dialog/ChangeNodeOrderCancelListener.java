/*
 * Routes a click to ChangeNodeOrderDialog.onCancelClick through ButterKnife's debouncing base, so
 * a second tap that arrives before clicks are re-enabled is ignored.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ChangeNodeOrderCancelListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCancelClick();
  }

  ChangeNodeOrderCancelListener(ChangeNodeOrderDialog_ViewBinding binding,
      ChangeNodeOrderDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final ChangeNodeOrderDialog_ViewBinding binding;

  final ChangeNodeOrderDialog dialog;
}
