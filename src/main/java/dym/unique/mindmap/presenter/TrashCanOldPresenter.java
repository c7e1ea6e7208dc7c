/*
 * Presenter for the older trash screen. It loads records synchronously from MindmapLocalSource and
 * shows them through TrashCanOldView. Restore and delete both take the row out of the view first
 * and leave the repository change to callbacks that run when the undo snackbar closes. A
 * ReloadEvent resets page, offset, loading and endReached before a forced load, and
 * loadMoreIfNeeded appends the next page once the last row is visible.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.contract.api.TrashCanOldSource;
import dym.unique.mindmap.contract.api.TrashCanOldView;
import dym.unique.mindmap.data.MindmapLocalSource;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ReloadEvent;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.List;

/**
 * Pages local records 10 at a time. The offset counts rows removed since the last reload, so later
 * pages don't skip rows.
 */
public final class TrashCanOldPresenter {
    private int page;
    /**
     * endReached stays true after an empty page until a ReloadEvent clears it.
     */
    private boolean loading, endReached;

    /**
     * Package-visible, unlike page, so other classes in this package can adjust it.
     */
    int offset;
    final TrashCanOldSource repository;
    final TrashCanOldView view;

    public TrashCanOldPresenter(TrashCanOldView view) {
        this.repository = new MindmapLocalSource();
        this.view = view;
        // Expired items are cleared when the presenter is made, before events are bound.
        repository.clearExpired();
        bindEvents();
    }

    private void bindEvents() {
        LifecycleBus.subscribeFragment(view, event -> {
            // A reload starts over from the first page and forces the view to replace its items.
            if (event instanceof ReloadEvent) {
                loading = false;
                endReached = false;
                page = 0;
                offset = 0;
                // force=true is passed on to showItems.
                loadItems(true);
            }
            return null;
        });
    }

    public void loadMoreIfNeeded() {
        // Appends with force=false; loadItems drops the call while loading or after the end.
        if (view.isLastItemShown())
            loadItems(false);
    }

    /**
     * The row leaves the view at once. The repository changes only when the snackbar closes
     * without undo; undo puts the record back at the same position.
     */
    public void deleteItem(int position, TimedRecord record) {
        view.remove(position);
        // The undo lambda captures the position, so undo puts the record back at the index it had
        // when it was deleted.
        view.showUndoSnackbar(ResourceUtils.getFormattedString(R.string.txt_delete_success, record.title), ResourceUtils.getString(R.string.txt_undo), v -> view.insert(position, record), new OldTrashDeleteCallback(this, record));
    }

    public void loadItems(boolean force) {
        // The loading flag blocks a re-entrant call. After an empty page no more loads happen
        // until a reload.
        if (loading || endReached)
            return;
        loading = true;
        page++;
        // pages of 10, shifted back by the rows removed since the last reload
        int skip = (page - 1) * 10 + offset;
        // Example: page 3 after two committed removals gives skip (3-1)*10 - 2 = 18, limit 10.
        List<TimedRecord> items = repository.queryRange(skip, 10);

        if (!items.isEmpty()) {
            view.showItems(force, items);
        } else {
            endReached = true;
            // The page count is stepped back so it still counts only pages that returned rows.
            page--;
        }
        // Cleared in both branches, so the next scroll can load again.
        loading = false;
    }

    public void openItem(int position, TimedRecord record) {
        // Confirming runs restoreItem, which takes the row out and shows its own undo snackbar.
        view.showConfirm(ResourceUtils.getFormattedString(R.string.txt_confirm_to_restore, record.title), () -> restoreItem(position, record));
    }

    public void showItemMenu(int position, TimedRecord record) {
        String[] options = new String[]{ResourceUtils.getString(R.string.txt_restore), ResourceUtils.getString(R.string.txt_delete)};
        // Index 0 restores the record, index 1 deletes it for good; any other index does nothing.
        view.showOptions(options, index -> {
            switch (index) {
                case 0:
                    restoreItem(position, record);
                    break;
                case 1:
                    deleteItem(position, record);
                    break;
            }
        });
    }

    public void restoreItem(int position, TimedRecord record) {
        view.remove(position);
        // OldTrashRestoreCallback gets only the record, not its position.
        view.showUndoSnackbar(ResourceUtils.getFormattedString(R.string.txt_restore_success, record.title), ResourceUtils.getString(R.string.txt_undo), v -> view.insert(position, record), new OldTrashRestoreCallback(this, record));
    }

}
