/*
 * Routes a click to NodeControlDialog.onImgCtrlClick; being debounced, it ignores a second tap
 * that arrives before the first is released.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeImgListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onImgCtrlClick();
  }

  NodeImgListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
