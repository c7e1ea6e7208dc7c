/*
 * Shows one web page for a URL passed in the Intent, with a title bar, a back control and
 * pull-to-refresh. ButterKnife fills the view fields through WebViewActivity_ViewBinding.
 * WebPresenter, built from the launching Intent, sets up the WebView, loads the URL and handles
 * back navigation, calling back through the WebPageView methods. Pull-to-refresh reloads the
 * current page, and onDestroy stops loading and destroys the WebView.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import dym.unique.mindmap.R;
import dym.unique.mindmap.contract.api.WebPageView;
import dym.unique.mindmap.presenter.WebPresenter;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ViewUtils;

public final class WebViewActivity extends BaseActivity implements WebPageView {

    /**
     * These view fields are null until ButterKnife.bind runs in onCreate, and unbind sets them
     * back to null.
     */
    ImageView mImgBack;
    SwipeRefreshLayout mSrlRefresh;
    TextView mTvTitle;
    WebView mWvPage;
    private WebPresenter presenter;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Stored under the key "url" in the Intent that the presenter receives in onCreate.
        intent.putExtra("url", url);
        return intent;
    }

    public static void start(Context context, String url) {
        context.startActivity(createIntent(context, url));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setTitle(String title) {
        this.mTvTitle.setText(title);
    }

    /**
     * INVISIBLE rather than GONE hides the back control but keeps its space, so the title does not
     * shift.
     */
    @Override
    public void setUserCloseAllowed(boolean visible) {
        if (visible) {
            ViewUtils.setVisible(this.mImgBack);
        } else {
            ViewUtils.setInvisible(this.mImgBack);
        }
    }

    @Override
    public void loadUrl(String url) {
        this.mWvPage.loadUrl(url);
    }

    @Override
    public void showRefreshing() {
        this.mSrlRefresh.setRefreshing(true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.mSrlRefresh.setRefreshing(refreshing);
    }

    @Override
    public void hideRefreshing() {
        this.mSrlRefresh.setRefreshing(false);
    }

    @Override
    public WebView getWebView() {
        return this.mWvPage;
    }

    void onBackClick() {
        this.presenter.goBack();
    }

    /**
     * super is not called, so the activity only finishes if the presenter's goBack does so.
     */
    @Override
    public void onBackPressed() {
        this.presenter.goBack();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        this.setContentView(R.layout.activity_web_view);
        // Must follow setContentView, because the binding looks the views up in the inflated
        // layout, and must precede the presenter, which uses the WebView.
        ButterKnife.bind(this);
        this.presenter = new WebPresenter(this, this.getIntent());
        this.presenter.setupWebView();
        this.mSrlRefresh.setColorSchemeColors(ResourceUtils.getColor(R.color.tip_title_color));
        // A pull gesture reloads whatever page the WebView is showing, not necessarily the first
        // URL.
        this.mSrlRefresh.setOnRefreshListener(this.mWvPage::reload);
        this.presenter.loadUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load still in progress when the screen is destroyed, then frees the WebView.
        this.mWvPage.stopLoading();
        this.mWvPage.destroy();
    }
}
