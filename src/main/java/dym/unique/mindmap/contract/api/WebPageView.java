/*
 * View contract for a web page screen: its title, the refresh indicator, whether the user may
 * close it, and URL loading through a WebView.
 */
package dym.unique.mindmap.contract.api;

import android.webkit.WebView;

public interface WebPageView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {
    void setTitle(String title);

    void setRefreshing(boolean refreshing);

    void setUserCloseAllowed(boolean allowed);

    void loadUrl(String url);

    void hideRefreshing();

    /**
     * Exposes the WebView itself, besides the loadUrl shortcut.
     */
    WebView getWebView();

    void showRefreshing();
}
