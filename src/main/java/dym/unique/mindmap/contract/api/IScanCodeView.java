/*
 * Lets the presenter show the scan fragment, restart scanning, ask for confirmation, launch
 * intents, close, and reach the hosting BaseActivity.
 */
package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.mvp.view.activity.BaseActivity;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

/**
 * View contract of the scan screen, as ScanCodeActivity implements it for ScanCodePresenter.
 */
public interface IScanCodeView {
    BaseActivity getActivity();

    void showScanFragment();

    void restartScan();

    /**
     * Unlike the other confirm methods here, this one takes a string resource id and a cancel
     * callback as well.
     */
    void showConfirmDialog(int descRes, ConfirmDialog.SureCallback sureCallback, ConfirmDialog.CancelCallback cancelCallback);

    void launchIntent(Intent intent);

    void close();
}
