package com.vs.appnewsmarket.util;

import android.webkit.WebView;

/**
 * Told of the loading progress of a web view made by CreateWebViewComponent.
 */
public interface WebViewComponentListener {

    /**
     * Called with the same view when a page starts and again when it finishes.
     */
    void setProgressOf(WebView webView);
}
