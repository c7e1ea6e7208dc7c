/*
 * Shows a single text line whose content and tap handlers the presenter controls, and sends both
 * ways of leaving, system back and the close button, through the presenter's confirmClose.
 * onCreate binds the views, draws the text bold, then builds the presenter from the launching
 * intent and has it check that intent; onDestroy passes teardown on to the presenter.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.presenter.ScreenSharePresenter;
import dym.unique.mindmap.contract.api.ScreenShareView;
import dym.unique.mindmap.util.ToastUtils;
import dym.unique.mindmap.widget.dialog.ConfirmDialog;

public final class ScreenShareActivity extends BaseActivity implements ScreenShareView {

    /**
     * Set by the generated binding during ButterKnife.bind; it holds the status text and receives
     * the presenter's click and long-click listeners.
     */
    TextView mTvURL;

    private ScreenSharePresenter presenter;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The presenter supplies the handlers; each call replaces the earlier one, since a view
        // holds a single click listener.
        mTvURL.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mTvURL.setOnLongClickListener(listener);
    }

    @Override
    public void showConfirmDialog(String message, ConfirmDialog.SureCallback callback) {
        new ConfirmDialog(this, message, callback).show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showStatus(String urlText) {
        mTvURL.setText(urlText);
    }

    @Override
    public String getURL() {
        // Reads the text currently shown, so whatever showStatus last set is what the presenter
        // receives.
        return mTvURL.getText().toString();
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; closing
        // is left to the presenter, which can call close().
        presenter.confirmClose();
    }

    void onCloseClick() {
        presenter.confirmClose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_share);
        ButterKnife.bind(this);

        // Fake bold makes the paint draw the URL thicker without needing a bold typeface.
        mTvURL.getPaint().setFakeBoldText(true);

        // The presenter is built after binding, since checkShareIntent may call back into
        // showStatus or the listener setters that use mTvURL.
        presenter = new ScreenSharePresenter(this, this.getIntent());
        presenter.checkShareIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

}
