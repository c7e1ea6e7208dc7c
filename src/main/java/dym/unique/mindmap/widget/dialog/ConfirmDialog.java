/*
 * Asks the user to confirm a message, runs the sure or cancel callback, then closes; either
 * callback may be null.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;

/**
 * 确认对话框
 */
public final class ConfirmDialog extends SafeDialog {

    private final SureCallback sureCallback;
    private final CancelCallback cancelCallback;

    /**
     * Without a cancel callback, cancelling just closes the dialog.
     */
    public ConfirmDialog(Context context, String msg, SureCallback okCallback) {
        this(context, msg, okCallback, null);
    }

    public ConfirmDialog(Context context, String msg, SureCallback okCallback, CancelCallback cancelCallback) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        ButterKnife.bind(this, this);
        mTvMsg.setText(msg);
        this.sureCallback = okCallback;
        this.cancelCallback = cancelCallback;
    }

    /**
     * Sends the back key through onCancelClick, so backing out also runs the cancel callback
     * instead of closing silently.
     */
    @Override
    public void onBackPressed() {
        onCancelClick();
    }

    void onCancelClick() {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        dismiss();
    }

    TextView mTvMsg;

    /**
     * The callback runs before dismiss, so it sees the dialog still showing.
     */
    void onSureClick() {
        if (sureCallback != null) {
            sureCallback.onSure();
        }
        dismiss();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public interface SureCallback {
        void onSure();
    }
}
