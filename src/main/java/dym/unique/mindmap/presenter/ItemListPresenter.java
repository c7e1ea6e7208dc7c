package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model.TimedRecord;
import dym.unique.mindmap.contract.api.FileRepository;
import dym.unique.mindmap.contract.api.ImageListView;
import dym.unique.mindmap.data.MindmapLocalSource;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.ReloadEvent;
import dym.unique.mindmap.util.ResourceUtils;

import java.util.List;

/**
 * Pages local records 10 at a time. The offset counts rows removed since the last reload, so later
 * pages don't skip rows.
 */
public final class ItemListPresenter {
    private int page;
    private boolean loading, endReached;

    int offset;
    final FileRepository repository;
    final ImageListView view;

    public ItemListPresenter(ImageListView view) {
        this.repository = new MindmapLocalSource();
        this.view = view;
        // Files are cleared when the presenter is made, before events are bound.
        repository.clearFiles();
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
                load(true);
            }
            return null;
        });
    }

    public void loadIfEmpty() {
        if (view.isEmpty())
            load(false);
    }

    /**
     * The row leaves the view at once. The repository changes only when the snackbar closes
     * without undo; undo puts the record back at the same position.
     */
    public void removeRecord(int position, TimedRecord record) {
        view.remove(position);
        view.showUndoSnackbar(ResourceUtils.getFormattedString(R.string.txt_delete_success, record.title), ResourceUtils.getString(R.string.txt_undo), v -> view.insert(position, record), new ListUndoCallback(this, record));
    }

    public void load(boolean force) {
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
        loading = false;
    }

    public void confirmRemoveFile(int position, TimedRecord record) {
        view.showConfirm(ResourceUtils.getFormattedString(R.string.txt_confirm_to_delete, record.title), () -> deleteRecord(position, record));
    }

    public void showRowActions(int position, TimedRecord record) {
        String[] options = new String[]{ResourceUtils.getString(R.string.txt_delete), ResourceUtils.getString(R.string.txt_move_to_trash)};
        // Index 0 deletes the record, index 1 moves it to trash; any other index does nothing.
        view.showOptions(options, index -> {
            switch (index) {
                case 0:
                    deleteRecord(position, record);
                    break;
                case 1:
                    removeRecord(position, record);
                    break;
            }
        });
    }

    public void deleteRecord(int position, TimedRecord record) {
        view.remove(position);
        view.showUndoSnackbar(ResourceUtils.getFormattedString(R.string.txt_delete_file_success, record.title), ResourceUtils.getString(R.string.txt_undo), v -> view.insert(position, record), new ListDeleteUndoCallback(this, record));
    }

}
