/*
 * Retry action of the create-failed snackbar: it calls createFile on the presenter again with the
 * theme and remark captured when the insert failed.
 */
package dym.unique.mindmap.presenter;

import android.view.View;

final class RetryCreateClickListener implements View.OnClickListener {
    final CreateFileCallback callback;
    final String theme;
    final String remark;

    RetryCreateClickListener(CreateFileCallback callback, String theme, String remark) {
        this.callback = callback;
        this.theme = theme;
        this.remark = remark;
    }

    @Override
    public final void onClick(View view) {
        callback.presenter.createFile(theme, remark);
    }
}
