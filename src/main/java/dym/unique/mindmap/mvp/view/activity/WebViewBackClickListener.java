package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the back image to WebViewActivity.onBackClick, so quick repeated
 * taps call the presenter's goBack only once.
 */
class WebViewBackClickListener extends DebouncingOnClickListener {

    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackClick();
    }
}
