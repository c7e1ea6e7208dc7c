/*
 * Debug screen whose click handlers pass straight to DebugPresenter: a crash test, an info
 * display, clearing preferences, and inserting sample data into storage or the trash can. The
 * presenter calls back to show toasts, confirm dialogs, a waiting dialog, and an overlay view
 * placed over the content.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.DebugView;
import dym.unique.mindmap.presenter.DebugPresenter;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

public final class DebugActivity extends BaseActivity implements DebugView {

    /**
     * Created at field initialisation, before onCreate, so the presenter holds the activity before
     * any layout exists.
     */
    private final DebugPresenter presenter = new DebugPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(int stringId) {
        ToastUtils.show(stringId);
    }

    @SuppressWarnings("unused")
    public final void onTestCrashClicked(View view) {
        presenter.onCrashTest();
    }

    @SuppressWarnings("unused")
    public final void onScanFileClicked(View view) {
        presenter.onShowInfo();
    }

    /**
     * Adds the view over the content, placed at the given fractions of the content's size.
     */
    private final void adjustView(View mindMapView, float dx, float dy) {
        // The view must not already have a parent, or addView throws IllegalStateException.
        FrameLayout content = findViewById(android.R.id.content);
        content.addView(mindMapView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The position is a fraction of the content's current size. Example: content 1080 x 1920
        // with dx 0.5 and dy 0.25 puts the view at (540, 480). If the content has not been laid
        // out yet, both sizes are 0 and the view lands at (0, 0).
        mindMapView.setX(content.getWidth() * dx);
        mindMapView.setY(content.getHeight() * dy);
    }

    @Override
    public void showOverlay(float newX, float newY, View mindMapView) {
        adjustView(mindMapView, newX, newY);
    }

    @SuppressWarnings("unused")
    public final void onDeleteAllSpClicked(View view) {
        presenter.clearPreferences();
    }

    @SuppressWarnings("unused")
    public final void onInsertDataToStorageAreaClicked(View view) {
        presenter.confirmInsertStorageData();
    }

    @Override
    public void showConfirm(String msg, ConfirmDialog.SureCallback listener) {
        // Each call builds a new dialog, and the presenter's callback receives the confirmation.
        new ConfirmDialog(this, msg, listener).show();
    }

    @SuppressWarnings("unused")
    public final void onInsertDataToTrashCanClicked(View view) {
        presenter.confirmInsertTrashData();
    }

    @Override
    public WaitingDialog showWaitingDialog() {
        // The dialog text is fixed here rather than read from resources. The dialog is returned so
        // the caller can dismiss it when the insert ends.
        WaitingDialog waitingDialog = new WaitingDialog(this, "数据插入中...", "请多等一会...");
        waitingDialog.show();
        return waitingDialog;
    }
}
