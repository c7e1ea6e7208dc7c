package dym.unique.mindmap.presenter;

import android.content.Context;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.ProgressSource;
import dym.unique.mindmap.contract.api.ZoomView;
import dym.unique.mindmap.data.BulkOperationRepository;
import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ResGetter;
import dym.unique.mindmap.widget.view.AutoRefreshTextView;

public final class DebugPresenter {
    private final ProgressSource model;
    private final ZoomView mView;

    public DebugPresenter(ZoomView mView) {
        this.mView = mView;
        this.model = new BulkOperationRepository();
    }

    public static final ProgressSource getModel(DebugPresenter debugPresenter) {
        return debugPresenter.model;
    }

    public static final ZoomView getView(DebugPresenter debugPresenter) {
        return debugPresenter.mView;
    }

    public final void onAddDataClick() {
        this.model.cancelProgress();
        this.mView.showMessage(R.string.debug_prefs_cleared);
    }

    public final void onConfirmAddData() {
        this.mView.showConfirm(ResGetter.string(R.string.debug_confirm_insert), new InsertDataListener(this));
    }

    public final void onConfirmClear() {
        this.mView.showConfirm(ResGetter.string(R.string.debug_confirm_insert), new ConfirmAddDataListener(this));
    }

    public final void onShowInfo() {
        Context applicationContext = this.mView.getOwnerActivity().getApplicationContext();
        this.mView.showOverlay(0.3f, 0.5f, new AutoRefreshTextView(applicationContext, 1000L, DataDirInfoProvider.INSTANCE));
    }

    public final void onCrashTest() {
        // throwTestError never returns normally
        PushHelper.throwTestError();
        throw null;
    }
}
