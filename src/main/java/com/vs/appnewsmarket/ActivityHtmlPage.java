package com.vs.appnewsmarket;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.vs.appnewsmarket.util.ControlConfigureSearch;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.appnewsmarket.util.CreateWebViewComponent;
import com.vs.appnewsmarket.util.HtmlPageWebChromeClient;
import com.vs.appnewsmarket.util.WebViewComponentListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Page Activity class.<br>
 *
 */
public class ActivityHtmlPage extends AppCompatActivity implements WebViewComponentListener {

    /**
     * constant flag to set if the progress on Title Bar should be displayed
     */
    public static final boolean showProgressOnTitle = true;

    /**
     * the webview
     */
    private WebView webViewComponent;

    /**
     * the url to display on the webview
     */
    private String url;

    /**
     * the progress bar
     */
    private ProgressBar progressBar;

    /**
     * The title to apply at the toolbar
     */
    private String titleText;

    /**
     * Static factory method to open an ActivityHtmlPage.<br>
     * param context, the context to use to get resources <br>
     * param url, the url of the page <br>
     * param title, the title of the page
     */
    public static void openLink(Context context, String url, String title) {//NOPMD

        // The bundle is built before the try, so a null context fails here rather than being
        // logged below.
        Bundle bundle = getBundleForLink(url, title, context);
        try {
            Intent intent = new Intent(context, ActivityHtmlPage.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }catch (NullPointerException e) {
            ControlLibsAndAds.logNullException(e ,context);
        } catch(RuntimeException e) {
            ControlLibsAndAds.logException(e ,context);
        }
    }

    /**
     * Keys come from shared string resources so the sender and ActivityHtmlPage.initCreate read
     * the same names; a null url or title is stored as given.
     */
    public static Bundle getBundleForLink(String url, String title, Context context) {
        Bundle ret = new Bundle();
        ret.putString(context.getString(com.vs.appmarketdata.R.string.url_param_url), url);
        ret.putString(context.getString(com.vs.appmarketdata.R.string.url_param_title), title);
        return ret;
    }

    /**
     * Errors during setup are logged instead of thrown, so the activity still opens with whatever
     * was initialised before the failure.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.initFullScreen(this);
        try {
            initCreate();
        } catch (NullPointerException e) {
            ControlLibsAndAds.logNullException(e, this);
        } catch(RuntimeException e) {
            ControlLibsAndAds.logException(e ,this);
        }
    }

    /**
     * Without extras both url and titleText stay null; with extras but no title, titleText becomes
     * an empty string.
     */
    private void initCreate() {
        ControlLibsAndAds.initAdsAll(this);
        Bundle intentExtras = getIntent().getExtras();
        url = intentExtras != null ? intentExtras.getString(getString(com.vs.appmarketdata.R.string.url_param_url)) : null;
        titleText = intentExtras != null ? intentExtras.getString(getString(com.vs.appmarketdata.R.string.url_param_title), "") : null;
        // updateView sets the layout, in which the progress spinner is then found.
        updateView();
        progressBar = findViewById(R.id.progress_spinner);
        // ProgressBar.setMin exists only from API 26; older versions already start at 0.
        if(Build.VERSION_CODES.O <= Build.VERSION.SDK_INT){
            progressBar.setMin(0);
        }
        // WebView.getProgress reports 0 to 100.
        progressBar.setMax(100);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        // The action bar shows the app name, not titleText.
        String appName = getResources().getString(R.string.app_name);
        if (actionBar != null) {
            actionBar.setTitle(appName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Elaborate the action bar menu
        getMenuInflater().inflate(R.menu.main, menu);
        ControlConfigureSearch.configureSearch(menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * When the system pauses the activity, pause the webview
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Reflection keeps this working on builds where the method is not public; any failure is
        // ignored and the webview simply keeps running.
        callHiddenWebViewMethod("onPause");
    }

    /**
     * When the system resumes the activity, resume the webview
     */
    @Override
    protected void onResume() {
        super.onResume();
        callHiddenWebViewMethod("onResume");
    }

    /**
     * Java reflection call of a no-argument WebView method by name
     */
    private void callHiddenWebViewMethod(String name){
        // The webview is null until updateView has run, so lifecycle calls before or after a
        // failed setup do nothing.
        if( webViewComponent != null ){
            try{
                Method method = WebView.class.getMethod(name);
                method.invoke( webViewComponent );
            } catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored){}
        }
    }

    /**
     * Update the progress bar
     */
    @Override
    public void setProgressOf(WebView webView) {
        // WebView.getProgress reports 0 to 100, the maximum set in initCreate.
        final int progress = webView.getProgress();
        progressBar.setProgress(progress);
    }

    private void updateView() {
        //Set the rootLayout as a placeholder for the webview
        setContentView(R.layout.l_webpage);
        // The webview is created in code and added to the placeholder, so it must exist before any
        // chrome client or URL is set.
        webViewComponent = CreateWebViewComponent.create(this, this);

        LinearLayout linearLayoutWebPageData = findViewById(R.id.LinearLayoutWebPageData);
        linearLayoutWebPageData.setVisibility(View.VISIBLE);
        linearLayoutWebPageData.addView(webViewComponent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webViewComponent.setWebChromeClient(new HtmlPageWebChromeClient(this));
        // url may be null when the intent carried no extras.
        webViewComponent.loadUrl(url);
        webViewComponent.requestFocus(View.FOCUS_DOWN);
    }

    private static class FocusAndClickOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Only down and up events are handled; returning false lets the view process the touch
            // normally as well.
            if((MotionEvent.ACTION_DOWN == action) || (MotionEvent.ACTION_UP == action) ) {
                if(!view.hasFocus()) {
                    view.requestFocus();
                }
                view.performClick();
            }
            return false;
        }
    }

    /**
     * Override the back button action to let the webview navigate back on the history
     *
     * @param keyCode  the key code
     * @param event    the event
     * @return true if the webview navigated back, otherwise the result of the super method call
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A null webview throws here and is logged, after which the default back behaviour
            // runs.
            if ((KeyEvent.KEYCODE_BACK == keyCode) && webViewComponent.canGoBack()) {
                webViewComponent.goBack();
                return true;
            }
        } catch (NullPointerException e) {
            ControlLibsAndAds.logNullException(e, this);
        } catch (RuntimeException e) {
            ControlLibsAndAds.logException(e, this);
        }

        return super.onKeyDown(keyCode, event);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getTitleText() {
        return titleText;
    }

    public WebView getWebViewComponent() {
        return webViewComponent;
    }
}
