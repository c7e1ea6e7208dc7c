/*
 * Shows a message with one button that only closes the dialog; the text view is bound by
 * ButterKnife and must exist before its text is set.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;

/**
 * 消息提示对话框
 */
public final class MessageDialog extends SafeDialog {
    public MessageDialog(Context context, String msg) {
        super(context);
        setContentView(R.layout.dialog_message);
        ButterKnife.bind(this, this);
        mTvMsg.setText(msg);
    }

    TextView mTvMsg;

    void onSureClick() {
        dismiss();
    }
}
