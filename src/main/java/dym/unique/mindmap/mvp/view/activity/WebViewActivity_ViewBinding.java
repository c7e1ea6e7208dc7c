package dym.unique.mindmap.mvp.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.a.c_2;

public final class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;
    private View backClickView;

    /**
     * Fills the target's view fields from the given root view. backClickView keeps the view that
     * received the click listener.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target, View view) {
        this.target = target;
        // The back view is looked up once and reused as both the field and the click source, so
        // both refer to the same view.
        View backView = c_2.a(view, 2131230851, "field 'mImgBack' and method 'onBackClick'");
        target.mImgBack = c_2.a(backView, 2131230851, "field 'mImgBack'", ImageView.class);
        this.backClickView = backView;
        backView.setOnClickListener(new WebViewBackClickListener(this, target));
        target.mWvPage = c_2.b(view, 2131231071, "field 'mWvPage'", WebView.class);
        target.mSrlRefresh = c_2.b(view, 2131230971, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
        target.mTvTitle = c_2.b(view, 2131231046, "field 'mTvTitle'", TextView.class);
    }
}
