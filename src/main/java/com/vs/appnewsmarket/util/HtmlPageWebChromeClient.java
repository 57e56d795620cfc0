/*
 * Shows a WebView's loading progress on its ActivityHtmlPage. While the page loads, the title gets
 * a trailing " ..." and the progress bar follows the view's progress.
 */
package com.vs.appnewsmarket.util;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vs.appnewsmarket.ActivityHtmlPage;

public class HtmlPageWebChromeClient extends WebChromeClient {

    private final ActivityHtmlPage activityHtmlPage;

    public HtmlPageWebChromeClient(ActivityHtmlPage activityHtmlPage) {
        this.activityHtmlPage = activityHtmlPage;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        activityHtmlPage.setTitle(activityHtmlPage.getTitleText() + " ..." );
        activityHtmlPage.getProgressBar().setProgress(view.getProgress());

        // At 100 this replaces the " ..." title set above with the loaded page's own title.
        if (100 == progress) {
            String titleText = activityHtmlPage.getWebViewComponent().getTitle();
            activityHtmlPage.setTitle(titleText);
        }
    }

}
