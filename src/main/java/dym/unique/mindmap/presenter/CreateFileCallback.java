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

/**
 * Handles a confirmed create dialog. It stores a new record whose content is a one-node tree built
 * from the theme.
 */
public final class CreateFileCallback implements EditThemeDialog.OnThemeConfirmedListener {
    final StorageAreaPresenter presenter;

    CreateFileCallback(StorageAreaPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onThemeConfirmed(String str, String str2) {
        Intrinsics.checkParameterIsNotNull(str, "theme");
        Intrinsics.checkParameterIsNotNull(str2, "remark");
        // Newlines are stripped only from the stored theme; the root node is built from the raw
        // text.
        StoredRecord storedRecord = new StoredRecord(StringUtils.removeNewlines(str), str2, 0,
                TreeNodeJson.toJson(new MindNode(str)));
        long insert = StorageAreaPresenter.getRepository(this.presenter).insert(storedRecord);
        // -1 means the insert failed. On success the record is shown at the top and offset grows
        // by one.
        if (insert != -1L) {
            StorageAreaPresenter.addRecord(this.presenter, insert, storedRecord);
            return;
        }
        StorageAreaView view = StorageAreaPresenter.getView(this.presenter);
        String string3 = ResourceUtils.getString(R.string.create_file_failed);
        Intrinsics.checkExpressionValueIsNotNull(string3, "ResGetter.string(R.string.create_file_failed)");
        String string32 = ResourceUtils.getString(R.string.try_again);
        Intrinsics.checkExpressionValueIsNotNull(string32, "ResGetter.string(R.string.try_again)");
        // On failure a snackbar offers a retry with the raw inputs. No dismissal callback is
        // attached.
        view.showUndoSnackbar(string3, string32, new RetryCreateClickListener(this, str, str2), null);
    }
}
