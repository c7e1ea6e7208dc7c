/*
 * Routes a click to NodeControlDialog.onFontCtrlClick through the debouncing base, which drops
 * repeat taps until clicks are re-enabled.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class NodeFontListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onFontCtrlClick();
  }

  NodeFontListener(NodeControlDialog_ViewBinding binding, NodeControlDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final NodeControlDialog_ViewBinding binding;

  final NodeControlDialog dialog;
}
