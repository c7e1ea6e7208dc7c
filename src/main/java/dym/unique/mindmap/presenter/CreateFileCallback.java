/*
 * Handles the confirmed theme dialog by creating a stored mind map. It builds a record whose
 * content is the JSON of a single root node named by the theme, inserts it through the presenter's
 * repository, and on success passes the new id and the record to the presenter. On failure it
 * shows a snackbar whose action retries the whole creation with the same theme and remark.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.StorageAreaView;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.dialog.EditThemeDialog;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.StringUtils;
import dym.unique.mindmap.util.TreeNodeJson;

import kotlin.jvm.internal.Intrinsics;

public final class CreateFileCallback implements EditThemeDialog.OnThemeConfirmedListener {
    final StorageAreaPresenter presenter;

    CreateFileCallback(StorageAreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onThemeConfirmed(String theme, String remark) {
        Intrinsics.checkParameterIsNotNull(theme, "theme");
        Intrinsics.checkParameterIsNotNull(remark, "remark");
        StoredRecord record = new StoredRecord(StringUtils.removeNewlines(theme), remark, 0,
                TreeNodeJson.toJson(new MindNode(theme)));
        long id = StorageAreaPresenter.getRepository(this.presenter).insert(record);
        // An id of -1 marks a failed insert, and only other ids reach the list.
        if (id != -1L) {
            StorageAreaPresenter.addRecord(this.presenter, id, record);
            return;
        }
        StorageAreaView view = StorageAreaPresenter.getView(this.presenter);
        String message = ResourceUtils.getString(R.string.create_file_failed);
        Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.string.create_file_failed)");
        String action = ResourceUtils.getString(R.string.try_again);
        Intrinsics.checkExpressionValueIsNotNull(action, "ResGetter.string(R.string.try_again)");
        view.showUndoSnackbar(message, action, new RetryCreateClickListener(this, theme, remark), null);
    }
}
