/*
 * Routes a click to MessageDialog.onSureClick; the debouncing base ignores further taps until
 * clicks are re-enabled.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MessageSureListener extends DebouncingOnClickListener {
  @Override
  public void doClick(View view) {
    dialog.onSureClick();
  }

  MessageSureListener(MessageDialog_ViewBinding binding, MessageDialog dialog) {
    super();
    this.binding = binding;
    this.dialog = dialog;
  }

  final MessageDialog_ViewBinding binding;

  final MessageDialog dialog;
}
