/*
 * Routes a click to NodeControlDialog.onCopyClick; doClick runs only when the ButterKnife base's
 * debounce check lets the click through.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeCopyListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onCopyClick();
  }

  NodeCopyListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
