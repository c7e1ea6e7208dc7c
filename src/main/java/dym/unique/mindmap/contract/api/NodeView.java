package dym.unique.mindmap.contract.api;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import dym.unique.mindmap.adapter.EditableThemeAdapter;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.widget.dialog.ItemSelectDialog;

import java.util.List;

/**
 * View contract for a list of editable theme items, with selection mode, remark and title edits,
 * and snackbars that carry an action.
 */
public interface NodeView extends BaseView<d.a.a.a.b_2> {
    void showToast(int strId);

    void startActivity(Intent intent);

    void addItem(EditableThemeAdapter.EditableThemeItem item);

    void insertItem(int position, EditableThemeAdapter.EditableThemeItem item);

    /**
     * Items are addressed by record id here and in updateRemark and updateTheme. insertItem and
     * toggleItem use list positions instead.
     */
    void deleteById(long id);

    void showSnackbar(String s, String label, View.OnClickListener l, Snackbar.a_2 callback);

    void showEditTheme(String theme, String previousRemark, EditThemeDialog.OnThemeConfirmedListener listener);

    void loadItems(boolean isRefresh, List<EditableThemeAdapter.EditableThemeItem> dataList);

    void updateRemark(long id, String remark);

    void showTitle(int strId);

    void showItemSelect(String[] menus, ItemSelectDialog.OnItemSelectListener listener);

    void clearSelection();

    boolean isSelectionMode();

    void toggleItem(int position);

    void scrollTo(int move);

    void hideEmpty();

    void updateTheme(long id, String title);

    void refreshNodes();
}
