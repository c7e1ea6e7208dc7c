package dym.unique.mindmap.contract.api;

import android.webkit.WebView;

public interface WebPageView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void setTitle(String title);

    void setRefreshing(boolean refreshing);

    void setUserCloseAllowed(boolean allowed);

    void loadUrl(String url);

    void reloadPage();

    /**
     * Exposes the WebView itself, besides the loadUrl and reloadPage shortcuts.
     */
    WebView getWebView();

    void goBack();
}
