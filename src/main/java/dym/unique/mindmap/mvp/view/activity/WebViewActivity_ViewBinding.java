/*
 * Binds WebViewActivity's four view fields from its layout and routes a debounced click on the
 * back image to onBackClick. The constructor finds each required view by id and casts it to its
 * field type. unbind sets every field back to null and removes the click listener, and it may run
 * only once.
 */
package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dym.unique.mindmap.R;

public final class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;
    private View backClickView;

    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        this.target = target;
        // Throws if img_back is missing, and the description string names the field and method in
        // the error message.
        View backView = Utils.findRequiredView(view, R.id.img_back, "field 'mImgBack' and method 'onBackClick'");
        target.mImgBack = Utils.castView(backView, R.id.img_back, "field 'mImgBack'", ImageView.class);
        // The view is kept so unbind can remove its click listener later.
        this.backClickView = backView;
        backView.setOnClickListener(new WebViewBackClickListener(this, target));
        target.mWvPage = Utils.findRequiredViewAsType(view, R.id.wv_page, "field 'mWvPage'", WebView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings are cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImgBack = null;
        target.mWvPage = null;
        target.mSrlRefresh = null;
        target.mTvTitle = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
