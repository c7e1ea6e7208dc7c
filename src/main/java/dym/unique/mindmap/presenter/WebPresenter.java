/*
 * Drives an in-app web page. The URL and a "user close disallowed" flag come from the launching
 * Intent through UrlIntentHolder. setupWebView turns on JavaScript, disables the cache, installs
 * WebPageClient and registers a bridge that pages reach as "nativeapp". Through the bridge, a page
 * can close the activity, block or allow closing by the user, accept the user policy, or read the
 * app version. setupWebView has to run before loadUrl so that the client and bridge are in place
 * for the first page.
 */
package dym.unique.mindmap.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import dym.unique.mindmap.App;
import dym.unique.mindmap.contract.api.WebPageState;
import dym.unique.mindmap.contract.api.WebPageView;
import dym.unique.mindmap.data.UrlIntentHolder;
import dym.unique.mindmap.prefs.PolicyState;
import dym.unique.mindmap.push.PushHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class WebPresenter {
    final WebPageView view;
    private final WebPageState pageState;

    public WebPresenter(WebPageView webPageView, Intent intent) {
        this.view = webPageView;
        this.pageState = new UrlIntentHolder(intent);
    }

    /**
     * History is consumed first. With no history left and closing disallowed, back does nothing,
     * leaving the page in control.
     */
    public void goBack() {
        WebView webView = this.view.getWebView();
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!this.pageState.isUserCloseDisallowed()) {
            this.view.getActivity().finish();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void setupWebView() {
        WebView webView = view.getWebView();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//使用js的功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
        webView.setWebViewClient(new WebPageClient( this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new JsBridge(), JsBridge.JS_NAME);
    }

    /**
     * Javascript -> Java
     */
    private final class JsBridge {
        private static final String JS_NAME = "nativeapp";

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void closePage() {
            // JavascriptInterface methods are called on a WebView background thread, so activity
            // and view changes are posted to the main thread.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                view.getActivity().finish();
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void disallowUserClose() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                // The stored flag and the view change together, so goBack and the visible close
                // control agree.
                pageState.setUserCloseDisallowed(true);
                view.setUserCloseAllowed(false);
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void allowUserClose() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                pageState.setUserCloseDisallowed(false);
                view.setUserCloseAllowed(true);
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void agreeUserPolicy() {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                // Acceptance is recorded before push starts, so PolicyState already reports
                // agreement when initPush runs.
                PolicyState.INSTANCE.markPolicyAccepted();
                PushHelper.initPush(App.getContext());
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public boolean isUserPolicyAgree() {
            // This is read on the bridge thread and returned synchronously to the page's script.
            return PolicyState.INSTANCE.isPolicyAccepted();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public String getAppVersion() {
            return App.getVersion();
        }
    }
    public final void loadUrl() {
        String url = this.pageState.getUrl();
        // A null or empty URL loads nothing and never shows the refresh indicator.
        if (!TextUtils.isEmpty(url)) {
            this.view.showRefreshing();
            this.view.loadUrl(url);
        }
    }
}
