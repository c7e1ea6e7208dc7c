/*
 * Routes a click to PopupMenuDialog.onDoubleOrientationClick; ButterKnife's debouncing base drops
 * taps that arrive before the previous debounced click is released.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class DoubleOrientationListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onDoubleOrientationClick();
  }

  DoubleOrientationListener(PopupMenuDialog_ViewBinding binding, PopupMenuDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final PopupMenuDialog_ViewBinding binding;

  final PopupMenuDialog dialog;
}
