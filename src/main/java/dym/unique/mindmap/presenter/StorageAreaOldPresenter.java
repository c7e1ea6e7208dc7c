/*
 * Drives the older storage list. It pages records synchronously from StorageDataSource, reacts to
 * bus events, and handles create, copy, open and delete actions. Each action first calls
 * postShowSearchBarSoon, which cancels any pending show and posts the shared showSearchBarTask
 * again, so the bar reappears 300 ms after the last action; scrolling hides it. loading, noMore,
 * page and offset together decide each request's start row, and a MindMapListChangedEvent resets
 * all four before a reset load. The owner must call release to stop the keyboard watcher and drop
 * a pending show.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;
import android.os.Handler;

import dym.unique.mindmap.R;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.contract.api.StorageAreaOldView;
import dym.unique.mindmap.contract.api.StorageAreaOldSource;
import dym.unique.mindmap.data.StorageDataSource;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.mvp.view.activity.SearchActivity;
import dym.unique.mindmap.model2.MindNode;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.rx.event.IdEvent;
import dym.unique.mindmap.rx.event.MindMapListChangedEvent;
import dym.unique.mindmap.rx.event.ThemeEvent;
import dym.unique.mindmap.util.KeyboardHeightWatcher;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.TreeNodeJson;

import java.util.List;

/**
 * Pages stored records into the list, ten per page; offset counts rows added (+1) or removed (-1)
 * since paging began, so page windows stay aligned with the repository.
 */
public final class StorageAreaOldPresenter {
    /**
     * Package-visible so ShowSearchBarRunnable and StorageAreaOldKeyboardListener can reach the
     * view directly.
     */
    final StorageAreaOldView view;
    final StorageAreaOldSource repository = new StorageDataSource();
    private final KeyboardHeightWatcher keyboardWatcher;
    private final Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in postShowSearchBar and release cancels
     * exactly the Runnable that was posted.
     */
    private final Runnable showSearchBarTask = new ShowSearchBarRunnable(this);
    /**
     * True only while loadNextPage runs synchronously, so it blocks a call that re-enters during
     * view.showPage.
     */
    private boolean loading;
    /**
     * Once an empty page sets this, it stays true until a MindMapListChangedEvent clears it.
     */
    private boolean noMore;
    private int page;
    /**
     * Package-visible, unlike page; in this class addItem raises it and an IdEvent lowers it.
     */
    int offset;

    public StorageAreaOldPresenter(StorageAreaOldView view) {
        this.view = view;
        // The watcher is registered here and only unregistered in release(), which the owner must
        // call.
        this.keyboardWatcher = new KeyboardHeightWatcher(this.view.getActivity(), new StorageAreaOldKeyboardListener(this));
        this.subscribeEvents();
    }

    /**
     * Any pending show is cancelled first, so repeated calls push it back instead of stacking;
     * a delay of zero or less only hides the search bar.
     */
    private void postShowSearchBar(long delay) {
        this.handler.removeCallbacks(this.showSearchBarTask);
        if (delay > 0L) {
            this.handler.postDelayed(this.showSearchBarTask, delay);
        } else {
            this.view.hideSearchBar();
        }

    }

    /**
     * Blanks subtitle, fileName and mapJson before showing; offset grows because the inserted row
     * shifts later rows by one.
     */
    private void addItem(long id, StoredRecord record) {
        // The record is changed in place, so the caller's object itself ends up with the new key
        // and the blank fields.
        record.key = id;
        record.subtitle = "";
        record.fileName = "";
        record.mapJson = "";
        this.view.showItem(record);
        ++this.offset;
    }

    private void postShowSearchBarSoon() {
        this.postShowSearchBar(300L);
    }

    private void subscribeEvents() {
        // A list change resets paging and clears loading so the reload with reset=true is never
        // skipped.
        LifecycleBus.subscribeFragment(this.view, event -> {
            if (event instanceof MindMapListChangedEvent) {
                loading = false;
                noMore = false;
                page = 0;
                offset = 0;
                loadNextPage(true);
            } else if (event instanceof ThemeEvent) {
                ThemeEvent themeEvent = (ThemeEvent) event;
                long id = themeEvent.getId();
                // Negative ids are ignored.
                if (id >= 0L) {
                    view.updateTheme(id, themeEvent.getTheme());
                }
            } else if (event instanceof IdEvent) {
                view.removeItemById(((IdEvent) event).getId());
                // Keeps the page window aligned after the row is removed.
                --offset;
            }

            return null;
        });
    }

    public void openSearch() {
        this.postShowSearchBarSoon();
        // The search bar is set to show again 300 ms after the search screen is opened.
        this.view.startIntent(new Intent(this.view.getActivity(), SearchActivity.class));
    }

    public void onScrolled(int dy) {
        // Any movement, up or down, hides the search bar.
        if (Math.abs(dy) > 0) {
            this.view.hideSearchBar();
        }

    }

    public void confirmDelete(int position, StoredRecord record) {
        this.postShowSearchBarSoon();
        this.view.removeAt(position);
        // The action restores the item at its old position; only a dismissal without the action
        // deletes it, in UndoDismissCallback.
        this.view.showSnackbar(ResourceUtils.getFormattedString(R.string.moved_to_trash_it, record.title), ResourceUtils.getString(R.string.cancel), v -> view.restoreItem(position, record), new UndoDismissCallback(this, record));
    }

    public void openMindMap(StoredRecord record) {
        this.postShowSearchBarSoon();
        Intent intent = new Intent(view.getActivity(), MindMapActivity.class);
        // The editor gets the record's key under the "id" extra.
        intent.putExtra("id", record.key);
        view.startIntent(intent);
    }

    public void createMindMap(String title, String content) {
        this.postShowSearchBarSoon();
        view.showCreateDialog(title, content, (newTitle, newContent) -> {
            // The new record starts with a single root node titled with the new title, stored as
            // JSON by TreeNodeJson.
            StoredRecord record = new StoredRecord(newTitle, newContent, 0, TreeNodeJson.toJson(new MindNode(newTitle)));
            long id = repository.insert(record);
            // insert returns -1 on failure; the retry action reopens the dialog with the edited
            // text.
            if (id != -1L) {
                // addItem shows the row at once and raises offset, so the next page does not
                // return this row a second time.
                addItem(id, record);
            } else {
                view.showSnackbar(ResourceUtils.getString(R.string.create_file_failed), ResourceUtils.getString(R.string.try_again), v -> createMindMap(newTitle, newContent), null);
            }

        });
    }

    public void loadNextPage(boolean reset) {
        // Guards against overlapping loads and against fetching past the end.
        if (!loading && !noMore) {
            loading = true;
            ++page;
            // Example: page 3 with offset 2 starts at row 22.
            List<StoredRecord> items = repository.getPage((page - 1) * 10 + offset, 10);
            if (!items.isEmpty()) {
                // reset is only forwarded to the view here; page and offset have already been
                // used.
                view.showPage(reset, items);
            } else {
                noMore = true;
                // Rolls back so page counts only pages that returned rows.
                --page;
            }

            loading = false;
        }
    }

    public void release() {
        // Stops a posted show from running after teardown.
        handler.removeCallbacks(showSearchBarTask);
        // This pairs with the registration in the constructor.
        keyboardWatcher.unregister();
    }

    public void postShowSearchBarLater() {
        // Shows the bar after two seconds and cancels any earlier pending show.
        this.postShowSearchBar(2000L);
    }

    public void loadMoreIfNeeded() {
        // Loads only when the view reports it is at the bottom, and appends with reset=false.
        if (this.view.isAtBottom()) {
            this.loadNextPage(false);
        }

    }

    public void showItemMenu(int position, StoredRecord record) {
        this.postShowSearchBarSoon();
        // The lambda captures position and record, so the chosen option acts on the row that
        // opened the menu.
        this.view.showOptions(new String[]{ResourceUtils.getString(R.string.copy), ResourceUtils.getString(R.string.delete)}, which -> {
            // Option 0 duplicates the record, option 1 starts the delete flow; other values do
            // nothing.
            if (which != 0) {
                if (which == 1) {
                    confirmDelete(position, record);
                }

            } else {
                // The copy is read fresh from the repository by key rather than taken from the
                // shown record, whose fields addItem may have blanked.
                StoredRecord copy = repository.getRow(record.key);
                // The tag is resolved again through copyImageDir before the copy is inserted as
                // a new row.
                copy.imageDir = repository.copyImageDir(copy.imageDir);
                long id = repository.insert(copy);
                // A failed insert (-1) does nothing; unlike createMindMap, there is no retry
                // snackbar.
                if (id != -1L) {
                    addItem(id, copy);
                }

            }
        });
    }
}
