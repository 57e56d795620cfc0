/*
 * Builds an AppPagerAdapter from a one-item summary list that ControlGson parses, changing only
 * the searchData JSON from case to case, and checks the adapter's paging answers.
 */
package com.vs.appnewsmarket.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.vs.data.util.ControlGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * When the app details load the list's next page: not past the last page the server gave.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPagerAdapterTest {

    /**
     * Each call builds a fresh activity and adapter, so no case shares state with another.
     */
    private static AppPagerAdapter adapter(String searchData) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        return new AppPagerAdapter(activity, ControlGson.loadApplicationSummaryList(
                "{\"listApplicationSummary\":[{\"id\":\"a1\"}],\"searchData\":" + searchData + "}"));
    }

    @Test
    public void moreIsLoadedUpToTheLastKnownPage() {
        assertTrue(adapter("{\"page\":1,\"pages\":2}").shouldLoadMore());
        assertEquals(2, adapter("{\"page\":1,\"pages\":2}").getNextPage());
        // On page 2 of 2 there is nothing further to load.
        assertFalse(adapter("{\"page\":2,\"pages\":2}").shouldLoadMore());
        // Without a pages field the last page is unknown, so loading more is still allowed.
        assertTrue(adapter("{\"page\":2}").shouldLoadMore());
    }
}
