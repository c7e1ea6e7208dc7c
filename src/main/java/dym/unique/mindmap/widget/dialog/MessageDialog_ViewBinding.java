/*
 * Binds MessageDialog's message view and attaches a listener to its single tv_add button, keeping
 * the button so unbind can detach it.
 */
package dym.unique.mindmap.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class MessageDialog_ViewBinding implements Unbinder {
    private MessageDialog target;
    private View view2131230767;

    public MessageDialog_ViewBinding(MessageDialog messageDialog, View view) {
        this.target = messageDialog;
        // Throws if tv_msg is missing or is not a TextView.
        messageDialog.mTvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        View sureView = Utils.findRequiredView(view, R.id.tv_add, "method 'onSureClick'");
        this.view2131230767 = sureView;
        sureView.setOnClickListener(new MessageSureListener(this, messageDialog));
    }

    public void unbind() {
        MessageDialog messageDialog = this.target;
        if (messageDialog != null) {
            this.target = null;
            messageDialog.mTvMsg = null;
            this.view2131230767.setOnClickListener(null);
            this.view2131230767 = null;
            return;
        }
        // Only a repeated call gets here, because the first unbind clears target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
