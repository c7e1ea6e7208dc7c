/*
 * Presenter for the newer trash screen. It pages items asynchronously in blocks of 20 with RxJava
 * and hands the results to TrashPageConsumer or TrashPageErrorConsumer. Paging state is private,
 * but other classes in this package drive it through the static accessors; TrashCanEventHandler is
 * the main one and resets everything on RecycleBinChangedEvent. Restore and delete follow the same
 * pattern: the row leaves the view, a snackbar offers undo, and the dismiss callback receives the
 * item.
 */
package dym.unique.mindmap.presenter;

import dym.unique.mindmap.R;
import dym.unique.mindmap.adapter.ExpiringThemeAdapter;
import dym.unique.mindmap.contract.api.TrashCanView;
import dym.unique.mindmap.contract.api.TrashCanSource;
import dym.unique.mindmap.data.MindmapRecordModel;
import dym.unique.mindmap.rx.LifecycleBus;
import dym.unique.mindmap.util.ResourceUtils;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pages the items that reload on RecycleBinChangedEvent, twenty per request, asynchronously;
 * loading is cleared by TrashPageConsumer or TrashPageErrorConsumer, not here.
 */
public final class TrashCanPresenter {
    /**
     * Companion has no members, so this instance carries no state.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final TrashCanView view;
    private final TrashCanSource repository;
    /**
     * No setter exists for this field, so the event handler's reset never touches it.
     */
    private boolean initialLoadStarted;
    private boolean loading;
    private boolean endReached;
    private int page;
    private int offset;
    /**
     * The last list subscription, disposed before each new request.
     */
    private Disposable listRequest;

    public TrashCanPresenter(TrashCanView mView) {
        this.view = mView;
        // Fixed at construction; getRepository hands this same instance to the helper classes.
        this.repository = new MindmapRecordModel();
        this.subscribeEvents();
    }

    /**
     * These static accessors let the listener and consumer classes in this package read and change
     * private paging state.
     */
    public static final TrashCanSource getRepository(TrashCanPresenter presenter) {
        return presenter.repository;
    }

    public static final void setPage(TrashCanPresenter presenter, int page) {
        presenter.page = page;
    }

    public static final void setEndReached(TrashCanPresenter presenter, boolean endReached) {
        presenter.endReached = endReached;
    }

    public static final int getPage(TrashCanPresenter presenter) {
        return presenter.page;
    }

    public static final void setOffset(TrashCanPresenter presenter, int offset) {
        presenter.offset = offset;
    }

    public static final void setLoading(TrashCanPresenter presenter, boolean loading) {
        presenter.loading = loading;
    }

    public static final int getOffset(TrashCanPresenter presenter) {
        return presenter.offset;
    }

    public static final TrashCanView getView(TrashCanPresenter presenter) {
        return presenter.view;
    }

    private void subscribeEvents() {
        LifecycleBus.subscribeFragment(this.view, new TrashCanEventHandler(this));
    }

    public final void loadMoreIfNeeded() {
        // Loads only when the view reports an empty list.
        if (this.view.isLastItemShown()) {
            // reset=false here is the same flag the consumers receive.
            this.loadList(false);
        }

    }

    public final void confirmDelete(int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        // A null holder throws before the row is removed.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The row leaves the view at once; the snackbar action calls view.reinsertItem and
        // DeleteDismissCallback commits the deletion.
        this.view.remove(position);
        String message = ResourceUtils.getFormattedString(R.string.delete_it, holder.getTheme());
        // Throws if ResourceUtils returned null; the quoted text is only the error message.
        Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.string.delete_it, holder.theme)");
        String action = ResourceUtils.getString(R.string.cancel);
        Intrinsics.checkExpressionValueIsNotNull(action, "ResGetter.string(R.string.cancel)");
        // The undo listener gets position and holder so it can put the row back in its place.
        this.view.showSnackbar(message, action, new DeleteUndoClickListener(this, position, holder), new DeleteDismissCallback(this, holder));
    }

    public final void loadList(boolean reset) {
        if (!this.loading && !this.endReached) {
            // firstLoad is true only for the first request of this presenter; the reset on
            // RecycleBinChangedEvent does not clear initialLoadStarted.
            boolean firstLoad = true;
            this.loading = true;
            ++this.page;
            if (this.initialLoadStarted) {
                firstLoad = false;
            } else {
                this.initialLoadStarted = true;
            }

            // Example: page 2 with offset -1 starts at row 19. A request that a reload overtook is
            // dropped first, so its rows and paging changes never arrive.
            if (this.listRequest != null) {
                this.listRequest.dispose();
            }
            // Rows are fetched on the io scheduler and delivered on the main thread;
            // bindUntilEvent ends the stream when the fragment is destroyed.
            this.listRequest = this.repository.loadList(firstLoad, (this.page - 1) * 20 + this.offset, 20).compose(this.view.bindUntilEvent(FragmentEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrashPageConsumer(this, reset), new TrashPageErrorConsumer(this, reset));
        }

    }

    public final void openItem(int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        String message = ResourceUtils.getFormattedString(R.string.restore_file_it, holder.getTheme());
        Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.strin\u2026re_file_it, holder.theme)");
        // Confirming runs confirmRestore through ConfirmRestoreListener.
        this.view.showConfirm(message, new ConfirmRestoreListener(this, position, holder));
    }

    public final void showItemMenu(int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Option 0 leads to confirmRestore and option 1 to confirmDelete.
        this.view.showOptions(new String[]{ResourceUtils.getString(R.string.restore), ResourceUtils.getString(R.string.delete)}, new OptionSelectListener(this, position, holder));
    }

    public final void confirmRestore(int position, ExpiringThemeAdapter.ExpiringThemeItem holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Removed from the view before the snackbar shows; RestoreDismissCallback receives the
        // holder when it closes.
        this.view.remove(position);
        String message = ResourceUtils.getFormattedString(R.string.restore_it, holder.getTheme());
        Intrinsics.checkExpressionValueIsNotNull(message, "ResGetter.string(R.strin\u2026restore_it, holder.theme)");
        String action = ResourceUtils.getString(R.string.cancel);
        Intrinsics.checkExpressionValueIsNotNull(action, "ResGetter.string(R.string.cancel)");
        // Both the undo listener and the dismiss callback capture holder; only the undo listener
        // also gets the position.
        this.view.showSnackbar(message, action, new RestoreUndoClickListener(this, position, holder), new RestoreDismissCallback(this, holder));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
