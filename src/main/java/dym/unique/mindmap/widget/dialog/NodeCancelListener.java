/*
 * Routes a click to NodeControlDialog.onCancelClick, debounced by ButterKnife's base class so
 * rapid repeated taps invoke it once.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeCancelListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCancelClick();
  }

  NodeCancelListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
