/*
 * Runs a code-scanning screen whose ScanCodePresenter makes the decisions while the activity
 * carries them out. onCreate sets the layout, wires the back button and calls initOption.
 * showScanFragment puts a ScanCodeFragment into fl_scan under a fixed tag, and onAttachFragment
 * gives it the presenter, so decoded text goes to handleScanResult. restartScan finds the fragment
 * by the same tag to resume decoding, and the other methods let the presenter show a confirm
 * dialog, start intents or close.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.king.zxing.CaptureFragment;
import com.king.zxing.CaptureHelper;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.IScanCodeView;
import dym.unique.mindmap.presenter.ScanCodePresenter;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

import java.util.HashMap;

public final class ScanCodeActivity extends BaseActivity implements IScanCodeView {

    /**
     * Built in the field initializer so it exists before onCreate and before any fragment
     * attaches.
     */
    private final ScanCodePresenter presenter = new ScanCodePresenter(this);

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    public void showScanFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(
                R.id.fl_scan,
                new ScanCodeFragment(),
                "ScanCodeFragment"
        );
        transaction.commit();
    }

    @Override
    public void restartScan() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("ScanCodeFragment");
        // Casts only a matching fragment; with no fragment under the tag, the result is null and
        // restartScan does nothing.
        ScanCodeFragment scanCodeFragment = (ScanCodeFragment) (!(fragment instanceof ScanCodeFragment) ? null : fragment);
        if (scanCodeFragment != null) scanCodeFragment.restartPreview();
    }

    @Override
    public void showConfirmDialog(
            int descRes,
            ConfirmDialog.SureCallback sureCallback,
            ConfirmDialog.CancelCallback cancelCallback
    ) {
        new ConfirmDialog(this, ResourceUtils.getString(descRes), sureCallback, cancelCallback).show();
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Each ScanCodeFragment that attaches, including one restored by the fragment manager,
        // gets the presenter here.
        if (fragment instanceof ScanCodeFragment) {
            ((ScanCodeFragment) fragment).setPresenter(presenter);
        }
    }

    @Override
    public void close() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_code);
        findViewById(R.id.iv_back).setOnClickListener(new ScanCodeCloseClickListener(this));

        presenter.initOption();
    }

    public static final class ScanCodeFragment extends CaptureFragment {

        private ScanCodePresenter presenter;

        private HashMap viewCache;

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Drops cached view references so they do not outlive the destroyed view.
            clearViewCache();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // 配置扫码参数
            CaptureHelper captureHelper = getCaptureHelper();
            captureHelper.playBeep(true);
            captureHelper.vibrate(true);
            // Decoding stops after one result until restartPreview is called.
            captureHelper.continuousScan(false);
        }

        public final void setPresenter(ScanCodePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public boolean onResultCallback(String result) {
            ScanCodePresenter presenter = this.presenter;
            // Returns true when no presenter has been attached yet.
            return presenter != null ? presenter.handleScanResult(result) : true;
        }

        public void clearViewCache() {
            HashMap viewCache = this.viewCache;
            if (viewCache != null) viewCache.clear();
        }

        public final void restartPreview() {
            getCaptureHelper().restartPreviewAndDecode();
        }
    }

    public static final Companion companion = new Companion();

    public static final class Companion {

    }
}
