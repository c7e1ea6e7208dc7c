/*
 * Routes a click to PopupMenuDialog.onSingleOrientationClick through the debouncing base, so a
 * quick double tap triggers it once.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SingleOrientationListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onSingleOrientationClick();
  }

  SingleOrientationListener(PopupMenuDialog_ViewBinding binding, PopupMenuDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final PopupMenuDialog_ViewBinding binding;

  final PopupMenuDialog dialog;
}
