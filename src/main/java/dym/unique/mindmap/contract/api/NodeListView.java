package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of stored records, with selection mode, name edits and snackbars that
 * carry an action.
 */
public interface NodeListView extends BaseView<d.a.a.a.b_2> {
    void startActivity(Intent intent);

    void showItemSelect(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void showTitle(int strId);

    boolean isSelectionMode();

    void clearSelection();

    void toggleItem(int position);

    void loadNodes(boolean isRefresh, List<StoredRecord> dataList);

    void addNode(StoredRecord item);

    void showNodeEmpty();

    void notifyChanged();

    /**
     * updateNodeName and removeNode address a record by id. insertNode and toggleItem use a list
     * position.
     */
    void updateNodeName(long id, String themeData);

    void insertNode(int position, StoredRecord item);

    void removeNode(long id);

    void showEditTheme(String theme, String source, EditThemeDialog.OnThemeConfirmedListener listener);

    void showSnackbar(String msg, String label, View.OnClickListener l, Snackbar.a_2 callback);
}
