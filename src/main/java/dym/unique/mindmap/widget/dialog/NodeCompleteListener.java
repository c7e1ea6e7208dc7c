/*
 * Routes a click to NodeControlDialog.onCompleteCtrlClick through the debouncing base, so a quick
 * double tap calls it once.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeCompleteListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCompleteCtrlClick();
  }

  NodeCompleteListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
