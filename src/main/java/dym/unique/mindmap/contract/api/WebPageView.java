package dym.unique.mindmap.contract.api;

import android.webkit.WebView;

public interface WebPageView extends BaseView<d.a.a.a.a_2> {
    void setTitle(String title);

    void setRefreshing(boolean refreshing);

    void loadUrl(String url);

    void reloadPage();

    /**
     * Exposes the WebView itself, besides the loadUrl and reloadPage shortcuts.
     */
    WebView getWebView();

    void goBack();
}
