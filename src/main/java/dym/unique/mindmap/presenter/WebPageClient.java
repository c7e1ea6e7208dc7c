/*
 * WebViewClient for WebPresenter's page. Each time a page finishes loading, it hides the refresh
 * indicator that loadUrl showed and puts the page's title in the view.
 */
package dym.unique.mindmap.presenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebPresenter presenter;

    WebPageClient(WebPresenter webPresenter) {
        super();
        this.presenter = webPresenter;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // This runs for every finished page, including links followed inside the WebView, so the
        // title always tracks the current page.
        this.presenter.view.hideRefreshing();
        this.presenter.view.setTitle(webView.getTitle());
    }
}
