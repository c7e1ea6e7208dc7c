package dym.unique.mindmap.contract.api;

import android.view.View;

import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;

public interface ZoomView extends BaseView<d.a.a.a.a_2> {
    /**
     * Both panel sizes are in pixels.
     */
    void zoomAt(float panelWidthPx, float panelHeightPx, View view);

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showToast(int strId);

    WaitingDialog getLoadingDialog();
}
