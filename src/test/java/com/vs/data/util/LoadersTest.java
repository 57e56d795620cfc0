/*
 * Calls the loaders' loadInBackground directly, with argument Bundles keyed by the data module's
 * url_param strings, against the server that Host.startServer starts. ids reduces an app list to
 * its ids in the order the server returns them.
 */
package com.vs.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Bundle;

import com.vs.appmarket.entity.ApplicationSummary;
import com.vs.appmarket.entity.ApplicationSummaryList;
import com.vs.appmarket.entity.News;
import com.vs.appmarketdata.R;
import com.vs.appnewsmarket.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The loaders' parameters, as the data server's stand-in answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.startServer();
    }

    private List<String> ids(Bundle args) {
        // loadInBackground runs here on the test's own thread, so the result is ready when it
        // returns.
        ApplicationSummaryList list = new LoaderApplicationsSummary(context, args).loadInBackground();
        return list.getListApplicationSummary().stream().map(ApplicationSummary::getId).collect(Collectors.toList());
    }

    @Test
    public void theAppListsActionCategorySearchAndNewOnlyFilterTheApps() {
        Bundle appsOnly = new Bundle();
        appsOnly.putBoolean(context.getString(R.string.url_param_apps_only), true);
        appsOnly.putInt(context.getString(R.string.url_param_page), 4);
        // Apps only, page 4, gives exactly a10 to a12.
        assertEquals(List.of("a10", "a11", "a12"), ids(appsOnly));
        Bundle newGames = new Bundle();
        newGames.putBoolean(context.getString(R.string.url_param_games_only), true);
        // The new_only flag is passed as the string "true", while the games flag is a boolean.
        newGames.putString(context.getString(R.string.url_param_new_only), "true");
        assertEquals(List.of("g1", "g3", "g5"), ids(newGames));
        Bundle search = new Bundle();
        search.putString(context.getString(R.string.url_param_category), "PUZZLE");
        search.putString(context.getString(R.string.url_param_query), "BLOCK tower");
        // The upper-case category and the mixed-case query still match g1 alone.
        assertEquals(List.of("g1"), ids(search));
    }

    @Test
    public void theUsPackageLoadsTheUsNewsAndAnUnknownIdLoadsNothing() {
        // The third argument true makes the loader read the US news; the test takes the first item
        // of that list.
        News first = new LoaderNews(context, new Bundle(), true).loadInBackground().getListNews().get(0);
        assertEquals("US carriers drop roaming fees", first.getTitle());
        Bundle item = new Bundle();
        item.putLong(context.getString(R.string.url_param_news_id), first.getId());
        // The same id with the flag loads the same US item.
        assertEquals("US carriers drop roaming fees", new LoaderNewsItem(context, item, true).loadInBackground().getTitle());
        // Without the flag, the same id loads nothing.
        assertNull(new LoaderNewsItem(context, item).loadInBackground());
        Bundle app = new Bundle();
        app.putString(context.getString(R.string.url_param_app_id), "nothing");
        // An app id that the server does not know gives null.
        assertNull(new LoaderApplication(context, app).loadInBackground());
    }
}
