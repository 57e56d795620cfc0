/*
 * Shows one news article. onCreateView fills the views from the News in the arguments, then
 * onViewCreated starts a LoaderNewsItem keyed by that news id, and onLoadFinished fills the same
 * views again from the loaded article. The article text loses its img and br tags before it is
 * rendered as HTML. The link button replaces the article with an embedded WebView that loads the
 * article's link, and a chrome client hides the spinner late in the page load. Saved state goes
 * through ControlBaseSessionFragment under the id appSession.
 */
package com.vs.appnewsmarket.fragments;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.vs.appmarket.entity.News;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.BaseSession;
import com.vs.appnewsmarket.common.BaseSessionFragment;
import com.vs.appnewsmarket.common.ControlBaseSessionFragment;
import com.vs.appnewsmarket.newslist.RecyclerAdapterForNews;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.appnewsmarket.util.CreateWebViewComponent;
import com.vs.appnewsmarket.util.WebViewComponentListener;
import com.vs.data.util.LoaderNewsItem;

public class FragmentNewsItem2 extends Fragment implements LoaderManager.LoaderCallbacks<News>, BaseSessionFragment<News> {
    /**
     * Session state exchanged with ControlBaseSessionFragment through getBaseSession and
     * setBaseSession.
     */
    private BaseSession baseSession;
    /**
     * Article from the arguments; its id keys the loader, and its fields fill the views before the
     * loader returns.
     */
    private News newsParam;

    private TextView textViewIdNewsDate;
    private TextView textViewIdNewsSource;
    private TextView textViewIdNewsTitle;
    private TextView textViewNewsItemTextId;
    private Button buttonIdNewsItemLinkId;
    private ImageView imageViewIdNewsItemTitle;

    /**
     * Result of the last load; while it is null, onStart forces another load.
     */
    private News newsLoaded;
    private Loader<News> loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.page_news_item, container, false);
        Bundle bundle = getArguments();
        newsParam = bundle != null ? ControlDeprecated.getSerializableNews(bundle,
                getString(com.vs.appmarketdata.R.string.url_param_news)) : null;

        imageViewIdNewsItemTitle = view.findViewById(R.id.ImageViewIdNewsItemTitle);
        textViewIdNewsDate = view.findViewById(R.id.TextViewIdNewsDate);
        textViewIdNewsSource = view.findViewById(R.id.TextViewIdNewsSource);
        textViewIdNewsTitle = view.findViewById(R.id.TextViewIdNewsTitle);
        textViewNewsItemTextId = view.findViewById(R.id.TextViewNewsItemTextId);
        buttonIdNewsItemLinkId = view.findViewById(R.id.ButtonIdNewsItemLinkId);

        // The views are filled from the argument first, so content shows before the loader
        // returns.
        uiFromNews(newsParam);

        ControlBaseSessionFragment.initOnCreate(savedInstanceState, view, this);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ControlBaseSessionFragment.onSaveInstanceState(outState, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = createBundleForLoader();
        // initLoader reuses a loader with id 0 if one still exists, and otherwise calls
        // onCreateLoader with this bundle.
        loader = LoaderManager.getInstance(this).initLoader(0, bundle, this);
    }

    @Override
    public Bundle createBundleForLoader() {
        Bundle bundle = new Bundle();
        // newsParam and its id must both be non-null here, because putLong unboxes the Long.
        Long newsId = newsParam.getId();
        bundle.putLong(getString(com.vs.appmarketdata.R.string.url_param_news_id), newsId);
        return bundle;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces a load only while no result has arrived, so coming back to the screen after a
        // successful load does not load again.
        if (loader != null && newsLoaded == null) {
            loader.forceLoad();
        }
    }

    @Override
    public Loader<News> onCreateLoader(int id, Bundle bundle) {
        // The spinner appears when the loader is created and is hidden in onLoadFinished or
        // onLoaderReset.
        ControlGridProgress.showProgress(this);
        FragmentActivity activity = getActivity();
        return new LoaderNewsItem(activity, bundle);
    }

    @Override
    public void onLoadFinished(Loader<News> loader, News news) {
        // A null result is stored too, which leaves newsLoaded null so the next onStart tries
        // again.
        newsLoaded = news;
        ControlGridProgress.hideProgress(this);
        if (news != null) {
            haveData();
            handleNewsData(news);
        } else {
            ControlBaseSessionFragment.haveNoData(this);
        }
    }

    private void handleNewsData(News news) {
        uiFromNews(news);
        final FragmentActivity activity = getActivity();
        ActionBar actionBar = activity != null ? activity.getActionBar() : null;
        // Shows the action bar again if it was hidden, once an article has loaded.
        if (actionBar != null && !actionBar.isShowing()) {
            actionBar.show();
        }
    }

    private void uiFromNews(News news) {
        String imageUrl = news.getImage();
        String date = news.getDate();
        textViewIdNewsDate.setText(date);
        String sourceStr = news.getSource();
        textViewIdNewsSource.setText(sourceStr);
        String title = news.getTitle();
        textViewIdNewsTitle.setText(title);
        String text = news.getText();
        // A null text becomes empty so that the replacements below can run.
        text = text == null ? "" : text;
        final FragmentActivity activity = getActivity();

        // The lazy pattern removes each img tag up to its first closing bracket, so '<img
        // src=a>Hi' becomes 'Hi'; both forms of br are then removed.
        text = text.replaceAll("<img.+?>", "");
        text = text.replace("<br/>", "");
        text = text.replace("<br>", "");

        Spanned spanned = ControlHtml.fromHtml(text);
        textViewNewsItemTextId.setText(spanned);
        final String url = news.getLink2();
        // The link is read now, so the button opens the link of the article shown last.
        buttonIdNewsItemLinkId.setOnClickListener(view -> openMoreNews(url));

        RecyclerAdapterForNews.setImageViewIconInNews(activity, imageViewIdNewsItemTitle, imageUrl);
    }

    /**
     * Hides the article and loads the link in an embedded WebView. If creating the WebView throws,
     * the spinner is hidden and the article is shown again.
     */
    private void openMoreNews(String url) {
        View view = getView();
        final LinearLayout linearLayoutNewsGroup = view != null ?
                view.findViewById(R.id.linearLayoutNewsGroup1) : null;
        if (linearLayoutNewsGroup != null) {
            linearLayoutNewsGroup.setVisibility(View.GONE);
        }
        ControlGridProgress.showProgress(this);
        try {
            FragmentActivity activity = getActivity();
            WebViewComponentListener webViewComponentListener = webView -> {};
            WebView webViewComponent = CreateWebViewComponent.create(activity, webViewComponentListener);

            // Without a root view the WebView is still created and loaded, but it is never added
            // to the layout.
            if (view != null) {
                LinearLayout webPageElement = view.findViewById(R.id.LinearLayoutWebPageData);
                webPageElement.setVisibility(View.VISIBLE);
                // The WebView fills the container in both dimensions.
                webPageElement.addView(webViewComponent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // This client hides the spinner that was shown above once the page load nears its end.
            webViewComponent.setWebChromeClient(new HideProgressWebChromeClient(activity));
            webViewComponent.loadUrl(url);
            webViewComponent.requestFocus(View.FOCUS_DOWN);
        } catch (RuntimeException e) {
            ControlGridProgress.hideProgress(this);
            if (linearLayoutNewsGroup != null) {
                linearLayoutNewsGroup.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onLoaderReset(Loader<News> loader) {
        ControlGridProgress.hideProgress(this);
    }

    /**
     * Holds only the activity, so it hides the spinner through the activity rather than through
     * the fragment.
     */
    private static class HideProgressWebChromeClient extends WebChromeClient {
        private final Activity activity;

        HideProgressWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 91 hides the spinner and 90 does not; later progress calls
            // hide it again.
            if (90 < newProgress) {
                ControlGridProgress.hideProgress(activity);
            }
        }
    }

    /**
     * On press and on release, gives the touched view focus if it lacks it and fires its click;
     * returning false lets the view handle the touch as usual.
     */
    private static class FocusAndClickOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                    v.performClick();
                    break;
            }
            return false;
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public BaseSession getBaseSession() {
        return baseSession;
    }

    @Override
    public void setBaseSession(BaseSession baseSession) {
        this.baseSession = baseSession;
    }

    @Override
    public LoaderManager.LoaderCallbacks<News> getCallbacks() {
        return this;
    }

    @Override
    public String getSavedDataId() {
        // A fixed string, so every instance gives the session helpers the same id.
        return "appSession";
    }

}
