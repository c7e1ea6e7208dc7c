/*
 * Presenter for the newer storage-area list. It loads pages of 20 through RxJava: the repository
 * call runs on the io scheduler, results arrive on the main thread, and the stream ends when the
 * fragment is destroyed. Paging state is private, and package classes such as the event handler,
 * page consumers and dialog and snackbar callbacks read and write it through the static accessors.
 * loadPage sets loading and never clears it, so another load starts only after something resets
 * loading through setLoading.
 */
package dym.unique.mindmap.presenter;

import android.content.Intent;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.EditableThemeAdapter.EditableThemeItem;
import dym.unique.mindmap.contract.api.StorageAreaView;
import dym.unique.mindmap.core.contract.StorageAreaSource;
import dym.unique.mindmap.data.StorageRepository;
import dym.unique.mindmap.model.StoredRecord;
import dym.unique.mindmap.mvp.view.activity.MindMapActivity;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.util.KeyboardHeightWatcher;
import dym.unique.mindmap.util.ResourceUtils;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the paged storage-area list. page counts the pages requested; offset counts local
 * inserts minus deletions, so later pages skip rows that were shifted.
 */
public final class StorageAreaPresenter {
    /**
     * Companion has no members, so this instance carries no state.
     */
    public static final Companion companion = new Companion(null);
    private final StorageAreaView view;
    private final KeyboardHeightWatcher keyboardWatcher;
    /**
     * Assigned once in the constructor; getRepository hands the same instance to the callback
     * classes.
     */
    private final StorageAreaSource repository;
    /**
     * These fields are changed by the separate callback classes through the static accessors
     * below.
     */
    private int page;
    private int offset;
    private boolean loading;
    private boolean noMore;
    /**
     * The last page subscription, kept so loadPage can dispose it before it starts another.
     */
    private Disposable pageRequest;

    public StorageAreaPresenter(StorageAreaView dymView) {
        // A null view throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(dymView, "mView");
        view = dymView;
        repository = new StorageRepository();
        // this escapes before construction ends; the listener only uses the view, which is
        // assigned just above.
        keyboardWatcher = new KeyboardHeightWatcher(view.getActivity(), new StorageAreaKeyboardListener(this));
        // Subscribing last means the handler always sees a fully built presenter.
        subscribeEvents();
    }

    /**
     * Static accessors give the callback classes access to private state.
     */
    public static final StorageAreaSource getRepository(StorageAreaPresenter presenter) {
        return presenter.repository;
    }

    public static final void setPage(StorageAreaPresenter presenter, int page) {
        presenter.page = page;
    }

    /**
     * Lets a callback add an inserted row through the private addRecord, which also raises offset.
     */
    public static final void addRecord(StorageAreaPresenter presenter, long key, StoredRecord record) {
        presenter.addRecord(key, record);
    }

    public static final void setNoMore(StorageAreaPresenter presenter, boolean noMore) {
        presenter.noMore = noMore;
    }

    public static final int getPage(StorageAreaPresenter presenter) {
        return presenter.page;
    }

    public static final void setOffset(StorageAreaPresenter presenter, int offset) {
        presenter.offset = offset;
    }

    public static final void setLoading(StorageAreaPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    public static final int getOffset(StorageAreaPresenter presenter) {
        return presenter.offset;
    }

    public static final StorageAreaView getView(StorageAreaPresenter presenter) {
        return presenter.view;
    }

    private void subscribeEvents() {
        LifecycleBus.subscribeFragment(view, new StorageAreaEventHandler(this));
    }

    public final void release() {
        // Only unregisters the keyboard watcher.
        keyboardWatcher.unregister();
    }

    /** 加载分页数据 */
    public final void loadPage(boolean reset) {
        // Allows one request at a time. After an empty page nothing loads until a RefreshEvent
        // clears noMore.
        if (loading || noMore) {
            return;
        }

        loading = true;
        // page rises before the request. The consumers lower it again on an empty page or an
        // error, so the same page is asked for next time.
        page++;

        // The start row is (page - 1) * 20 + offset, in pages of 20. For example, page 2 after two
        // local inserts starts at 20 + 2 = 22. A request that a refresh overtook is dropped first,
        // so its rows and paging changes never arrive.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        // Both consumers get reset, so they can tell a refresh from a scroll-in load.
        pageRequest = repository.getPage((this.page - 1) * 20 + offset, 20)
                .compose(view.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageLoadConsumer(this, reset),
                        new PageLoadErrorConsumer(this, reset));
    }

    /** 列表滑动到最后 */
    public final void onScrolledToEnd() {
        // More rows load once the view reports its last row shown (isLastItemShown).
        if (view.isLastItemShown()) {
            loadPage(false);
        }
    }

    /** 添加新建的记录 */
    private void addRecord(long key, StoredRecord record) {
        // The record takes its inserted key before it is wrapped for the view.
        record.key = key;
        view.addItem(new EditableThemeItem(record));
        // Scrolls to the top so the row just added is in view.
        view.scrollToPosition(0);
        // The new row sits at the top and pushes stored rows down one place, so the next page
        // starts one row later.
        offset++;
    }

    /** 显示列表项菜单 */
    public final void showItemMenu(int position, EditableThemeItem item) {
        if (item != null) {
            // Order matters: ItemMenuCallback treats index 0 as copy and index 1 as delete.
            String[] options = new String[]{ResourceUtils.getString(R.string.copy),
                    ResourceUtils.getString(R.string.delete)};
            // The callback captures item and position, so the choice acts on the row that opened
            // the menu.
            view.showListDialog(options, new ItemMenuCallback(this, item, position));
        }
    }

    /** 新建文件 */
    public final void createFile(String theme, String remark) {
        // Both strings go to the dialog; a confirmed dialog is handled by CreateFileCallback.
        view.showInputDialog(theme, remark, new CreateFileCallback(this));
    }

    /** 列表项的点击事件 */
    public final void openItem(EditableThemeItem item) {
        if (item != null) {
            Intent intent = new Intent(view.getActivity(), MindMapActivity.class);
            // The item's id is passed under the "id" extra.
            intent.putExtra("id", item.getId());
            view.startIntent(intent);
        }
    }

    /** 删除确认 */
    public final void confirmDelete(int position, EditableThemeItem item) {
        // A null item leaves the list untouched.
        if (item == null) {
            return;
        }
        // Only takes the row out of the view here. Deletion waits for the snackbar's dismissal in
        // UndoSnackbarCallback.
        view.removeAt(position);

        // The undo listener gets position and item so it can put the row back where it was.
        view.showUndoSnackbar(ResourceUtils.getFormattedString(R.string.moved_to_trash_it,
                        item.getTheme().get()),
                ResourceUtils.getString(R.string.cancel),
                new ItemActionClickListener(this, position, item),
                new UndoSnackbarCallback(this, item));
    }

    public static final class Companion {
        private Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
