/*
 * Opens ActivityNews on a single news item named by an ACTION_VIEW link. onCreate reads the link
 * into newsIdParam before calling the parent's onCreate, because the parent's initCreate then
 * calls the overridden getAppParams, which wraps that id in a one-item NewsList serialized to JSON
 * and switches on singleNewsMode so no further pages are loaded.
 */
package com.vs.appnewsmarket;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.pranavpandey.android.dynamic.toasts.DynamicToast;
import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.NewsList;
import com.vs.appmarket.entity.SearchData;
import com.vs.appnewsmarket.util.ControlLibsAndAds;
import com.vs.data.util.ControlGson;

import java.util.ArrayList;
import java.util.List;

public class ActivityNewsForId extends ActivityNews {

    private long newsIdParam;
    private static final String HOME = "home";

    /**
     * For a link ending in "appsandnews?123" it returns "123"; for any other last path segment it
     * returns HOME; a segment without a question mark makes split[1] throw, which is logged and
     * yields an empty string.
     */
    private String getNewsId(String dataString) {
        try {//Get the news id (ie: appsandnews?9415650045614496015)
            int slashIndex = dataString.lastIndexOf('/');
            String lastPortion = dataString.substring(slashIndex + 1);
            if (lastPortion.startsWith("appsandnews")) {
                String[] split = lastPortion.split("\\?");
                return split[1];
            }
            return HOME;
        } catch (NullPointerException e) {
            ControlLibsAndAds.logNullException(e, this);
        } catch ( RuntimeException e) {
            ControlLibsAndAds.logException(e, this);
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags stay off until getAppParams turns them back on, which happens after
        // ActivityNews.initCreate has already called initAdsAll.
        ControlLibsAndAds.disableAds = true;
        ControlLibsAndAds.disableAppRater = true;
        MainActivity.initFullScreen(this);
        onNewIntent(getIntent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        super.onNewIntent(intent);
        String action = intent.getAction();
        String dataString = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && (null != dataString)) {
            String newsId = getNewsId(dataString);
            String errorMessage = "News text not found for: " + dataString;
            if((!HOME.equals(newsId)) && (null == newsId)) {
                DynamicToast.makeError(this, errorMessage, Toast.LENGTH_LONG).show();
            }
            if((null != newsId) && newsId.isEmpty()) {
                DynamicToast.makeError(this, errorMessage, Toast.LENGTH_LONG).show();
            } else {
                try {
                    // HOME and other non-numeric ids fall back to 0.
                    this.newsIdParam = Long.parseLong(newsId);
                } catch (NumberFormatException e) {
                    this.newsIdParam = 0;
                }
            }
        }
    }

    @Override
    protected Bundle getAppParams() {
        Bundle ret = new Bundle();
        // Single-news mode stops ActivityNews from paging in further news.
        singleNewsMode = true;
        List<News> listNews = new ArrayList<>();
        News news = new News();
        news.setId(newsIdParam);
        listNews.add(news);
        NewsList newsList = new NewsList();
        SearchData searchData = new SearchData();
        searchData.setPage(1);
        newsList.setSearchData(searchData);
        newsList.setListNews(listNews);
        String json = ControlGson.toJson(newsList);
        ret.putString(getString(com.vs.appmarketdata.R.string.url_param_data), json);
        // Index 0 keeps the pager on the one item built above.
        ret.putInt(getString(com.vs.appmarketdata.R.string.url_param_index), 0);
        ControlLibsAndAds.disableAds = false;
        ControlLibsAndAds.disableAppRater = false;
        return ret;
    }
}
