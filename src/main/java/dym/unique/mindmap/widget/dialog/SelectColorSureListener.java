/*
 * Routes a click to SelectColorDialog.onSureClick; the debouncing base lets only the first of
 * several rapid taps through.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SelectColorSureListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onSureClick();
  }

  SelectColorSureListener(SelectColorDialog_ViewBinding binding, SelectColorDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final SelectColorDialog_ViewBinding binding;

  final SelectColorDialog dialog;
}
