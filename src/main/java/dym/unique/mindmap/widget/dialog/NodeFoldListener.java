/*
 * Routes a click to NodeControlDialog.onFoldCtrlClick; the ButterKnife debouncing base keeps a
 * fast double tap from calling it twice.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeFoldListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onFoldCtrlClick();
  }

  NodeFoldListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
