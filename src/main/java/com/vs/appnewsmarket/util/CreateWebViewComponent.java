package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Makes the embedded web view: links open inside it, and the listener hears when a page starts
 * and finishes loading.
 */
public final class CreateWebViewComponent {

    private CreateWebViewComponent() {
    }

    public static WebView create(Activity activity, final WebViewComponentListener listener) {
        WebView webView = new WebView(activity);
        // Setting a client keeps the links that the user follows inside this view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener gets the view itself on both start and finish, and reads its state
                // from it.
                super.onPageStarted(view, url, favicon);
                listener.setProgressOf(view);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                listener.setProgressOf(view);
            }
        });
        return webView;
    }
}
