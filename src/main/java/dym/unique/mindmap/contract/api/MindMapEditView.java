package dym.unique.mindmap.contract.api;

import android.content.Intent;

import dym.unique.mindmap.dialog.AddNodeDialog;
import dym.unique.mindmap.dialog.EditMessageDialog;
import dym.unique.mindmap.dialog.PageDialog;
import dym.unique.mindmap.model2.MindNode;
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
 * sharing, plus undo, title and read-only state.
 */
public interface MindMapEditView extends BaseView<d.a.a.a.a_2> {
    WaitingDialog getLoadingDialog();

    void reloadMap();

    void syncView();

    void refreshView();

    void showAddNode(String subNode, AddNodeDialog.OnMessagesListener listener);

    void showPage(String title, String url, PageDialog.PageViewListener listener);

    /**
     * One of two showConfirm overloads. This one also takes a cancel callback, the other only a
     * sure callback.
     */
    void showConfirm(String message, ConfirmDialog.SureCallback positive, ConfirmDialog.CancelCallback negative);

    void showEditMessage(String border, EditMessageDialog.OnMessageConfirmedListener listener);

    void showColorDialog(int color, SelectColorDialog.ColorConfirmListener listener);

    void loadFile(File file);

    void showNodeControl(NodeControlDialog.ControlState state, NodeControlDialog.ControlListener listener);

    /**
     * setTitle comes in two forms, one for a string resource id and one for a literal String.
     */
    void setTitle(int strId);

    void setTitle(String title);

    void showChangeOrder(List<MindNode> siblings, ChangeNodeOrderDialog.OrderChangeListener listener);

    void hideHint();

    void showConfirm(String msg, ConfirmDialog.SureCallback sure);

    void showShareDialog(ShareMindMapDialog.ShareListener listener);

    MindMapView getMapView();

    /**
     * hasChanges and isReadOnly are queries on the view's current state.
     */
    boolean hasChanges();

    void showHint();

    void close();

    /**
     * The result comes back through the host's activity result with the given request code.
     */
    void startActivityForResult(Intent intent, int code);

    void showToast(int strId);

    void loadMindMap(long id);

    boolean isReadOnly();

    void startActivity(Intent intent);

    void undo();
}
