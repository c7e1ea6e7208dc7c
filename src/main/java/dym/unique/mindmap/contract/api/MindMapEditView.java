package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.dialog.AddNodeDialog;
import dym.unique.mindmap.dialog.EditMessageDialog;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.overlay.listener.PageViewListener;
import dym.unique.mindmap.widget.dialog.ChangeNodeOrderDialog;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;
import dym.unique.mindmap.widget.dialog.NodeControlDialog;
import dym.unique.mindmap.widget.dialog.SelectColorDialog;
import dym.unique.mindmap.widget.dialog.ShareMindMapDialog;
import dym.unique.mindmap.widget.dialog.WaitingDialog;
import dym.unique.mindmap.widget.view.MindMapView;

import java.io.File;
import java.util.List;

/**
 * View contract for the mind map editor: dialogs for nodes, messages, colors, ordering, pages and
 * sharing, plus the panels, the chrome and the keyboard.
 */
public interface MindMapEditView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    WaitingDialog getLoadingDialog();

    void hideLoadingAfter(long millis);

    void scheduleLocShow();

    void setRemarkText(String remark);

    void pushTextInputPage(String subNode, AddNodeDialog.OnMessagesListener listener);

    void pushTextEditPage(String title, String text, PageViewListener listener);

    /**
     * One of two showConfirmDialog overloads. This one also takes a cancel callback, the other
     * only a sure callback.
     */
    void showConfirmDialog(String message, ConfirmDialog.SureCallback positive, ConfirmDialog.CancelCallback negative);

    void pushNodeTextPage(String text, EditMessageDialog.OnMessageConfirmedListener listener);

    void showSelectColorDialog(int color, SelectColorDialog.ColorConfirmListener listener);

    void showFileDialog(File file);

    void showNodeControlDialog(NodeControlDialog.ControlState state, NodeControlDialog.ControlListener listener);

    void setTitle(int strId);

    void showChangeNodeOrderDialog(List<MindNode> siblings, ChangeNodeOrderDialog.OrderChangeListener listener);

    void hideChrome();

    void showConfirmDialog(String msg, ConfirmDialog.SureCallback sure);

    void showShareDialog(ShareMindMapDialog.ShareListener listener);

    MindMapView getMapView();

    /**
     * isProgressShown and isChromeShown are queries on the view's current state.
     */
    boolean isProgressShown();

    void showChrome();

    void showDragPanel();

    void hideDragPanel();

    void onKeyboardHeightChanged(int height);

    void onKeyboardHidden();

    void close();

    /**
     * The result comes back through the host's activity result with the given request code.
     */
    void startIntentForResult(Intent intent, int code);

    void showToast(int strId);

    boolean isChromeShown();

    void startIntent(Intent intent);
}
