package dym.unique.mindmap.mvp.view.activity;

import android.view.View;

import butterknife.a.b_2;

/**
 * Installed by WebViewActivity_ViewBinding. Every click calls onBackClick, whichever view fired
 * it.
 */
class WebViewBackClickListener extends b_2 {

    final WebViewActivity_ViewBinding binding;
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        this.activity.onBackClick();
    }
}
