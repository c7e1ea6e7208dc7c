/*
 * Routes a click to NodeControlDialog.onCutClick, debounced so taps that arrive before the
 * previous click is released are ignored.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeCutListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCutClick();
  }

  NodeCutListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
