/*
 * Presenter for the debug screen. It forwards DebugView actions to a BulkOperationRepository
 * acting as its DebugDataSource and reports results through view messages. Bulk inserts are handed
 * to confirm listeners that receive this presenter; the static getModel and getView accessors
 * expose the private fields to them. onShowInfo overlays a self-refreshing storage report, and
 * onCrashTest always ends by throwing.
 */
package dym.unique.mindmap.presenter;

import android.content.Context;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.DebugDataSource;
import dym.unique.mindmap.contract.api.DebugView;
import dym.unique.mindmap.data.BulkOperationRepository;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.view.AutoRefreshTextView;

public final class DebugPresenter {
    private final DebugDataSource model;
    private final DebugView mView;

    public DebugPresenter(DebugView mView) {
        this.mView = mView;
        this.model = new BulkOperationRepository();
    }

    public static final DebugDataSource getModel(DebugPresenter debugPresenter) {
        return debugPresenter.model;
    }

    public static final DebugView getView(DebugPresenter debugPresenter) {
        return debugPresenter.mView;
    }

    public final void clearPreferences() {
        this.model.clearPreferences();
        this.mView.showMessage(R.string.debug_prefs_cleared);
    }

    public final void confirmInsertStorageData() {
        // Nothing is inserted here; the work is left to InsertStorageConfirmListener, which is
        // given this presenter.
        this.mView.showConfirm(ResourceUtils.getString(R.string.debug_confirm_insert), new InsertStorageConfirmListener(this));
    }

    public final void confirmInsertTrashData() {
        this.mView.showConfirm(ResourceUtils.getString(R.string.debug_confirm_insert), new InsertTrashConfirmListener(this));
    }

    public final void onShowInfo() {
        Context applicationContext = this.mView.getActivity().getApplicationContext();
        // The text view is built with the application context rather than the activity and is
        // given 1000L as its refresh value.
        this.mView.showOverlay(0.3f, 0.5f, new AutoRefreshTextView(applicationContext, 1000L, DataDirInfoProvider.INSTANCE));
    }

    public final void onCrashTest() {
        // throwTestError never returns normally
        PushHelper.throwTestError();
        throw null;
    }
}
