/*
 * Routes a click to NodeControlDialog.onChangeOrderClick; the debouncing base drops taps that
 * arrive before the previous click is released.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeChangeOrderListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onChangeOrderClick();
  }

  NodeChangeOrderListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
