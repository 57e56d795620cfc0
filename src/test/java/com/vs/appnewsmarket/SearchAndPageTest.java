/*
 * Drives ActivitySearchResults and ActivityHtmlPage under Robolectric. The search tests build an
 * ACTION_SEARCH intent with a SearchManager.QUERY extra. They check the bar title, compare the tab
 * count with ControlSections, and read the texts of each pager page after
 * MainScreenTest.waitForList returns. The privacy test starts on the main screen, follows the
 * activity that the menu click starts, and inspects its WebView through the shadow.
 */
package com.vs.appnewsmarket;

import static com.vs.appnewsmarket.MainScreenTest.startMain;
import static com.vs.appnewsmarket.MainScreenTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vs.appnewsmarket.start.Host;
import com.vs.appnewsmarket.util.ControlSections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Jobs 11 and 12: the search results and the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndPageTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void searchIsTitledWithTheQueryAndEachTabListsItsResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchResults.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "chess");
        ActivitySearchResults activity = Robolectric.buildActivity(ActivitySearchResults.class, intent).setup().get();
        assertEquals("chess", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab count comes from the search section list, but tab 6's title comes from the full
        // section list, so the two lists must agree at index 6.
        assertEquals(ControlSections.getListSectionsForSearch(activity).size(), tabs.getTabCount());
        assertEquals(ControlSections.getListSections(activity).get(6).getTitle(activity), tabs.getTabAt(6).getText());
        // On the first tab the list that waitForList returns must hold exactly one app for
        // "chess".
        RecyclerView apps = waitForList(activity, 1);
        assertEquals(1, apps.getAdapter().getItemCount());
        assertTrue(Host.texts(activity).contains("Chess Master"));
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(6, false);
        // The pager was just switched to page 6 without animation, so this waits again for that
        // page's list before reading its texts.
        waitForList(activity, 1);
        assertTrue(Host.texts(activity).contains("Chess apps see record players"));
        ((ViewPager2) activity.findViewById(R.id.pager)).setCurrentItem(7, false);
        // Page 7 has no match for the query, so the test polls until the no_results string is
        // shown.
        assertTrue(Host.waitUntil(() -> Host.texts(activity).contains(activity.getString(R.string.no_results))));
        // The home button must be handled, so onOptionsItemSelected has to return true.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }

    @Test
    public void aNewSearchOnTheOpenResultsShowsTheNewQuerysResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchResults.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "chess");
        ActivityController<ActivitySearchResults> controller = Robolectric.buildActivity(ActivitySearchResults.class, intent).setup();
        waitForList(controller.get(), 1);
        // newIntent hands a second search to the same activity instance. The copied intent keeps
        // the action and only replaces the query, changing "chess" to "puzzle".
        controller.newIntent(new Intent(intent).putExtra(SearchManager.QUERY, "puzzle"));
        ActivitySearchResults activity = controller.get();
        assertEquals("puzzle", activity.getSupportActionBar().getTitle());
        waitForList(activity, 1);
        assertTrue(Host.texts(activity).contains("Block Tower Puzzle"));
        // The old query's app must be gone, so the results of the new query replace the earlier
        // ones rather than adding to them.
        assertFalse(Host.texts(activity).contains("Chess Master"));
    }

    @Test
    public void privacyPageOpensInTheWebPageUnderTheTitledBarWithProgressAndBackGoesThroughItsHistory() {
        Activity main = startMain();
        // Clicking the privacy menu item starts the page activity, and Host.followStarted returns
        // it as the screen to check.
        shadowOf(main).clickMenuItem(R.id.linkPrivacy);
        ActivityHtmlPage page = (ActivityHtmlPage) Host.followStarted(main);
        assertTrue(Host.waitUntil(() -> Host.texts(page).contains(page.getString(R.string.app_name))));
        WebView webView = page.getWebViewComponent();
        String privacy = "http://www.appsite.example/privacy/privacy-com.vs.appnewsmarket.html";
        // The shadow records the last URL that the WebView was asked to load.
        assertEquals(privacy, shadowOf(webView).getLastLoadedUrl());
        ProgressBar progress = page.getProgressBar();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(100, progress.getMax());
        // Pushing two entries makes the privacy page the previous entry in the history, so the
        // back key has a page to return to.
        shadowOf(webView).pushEntryToHistory(privacy);
        shadowOf(webView).pushEntryToHistory("http://www.appsite.example/privacy/terms.html");
        // onKeyDown returns true only if the back key was consumed. The URL after the key press
        // must then be the privacy page again.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(privacy, webView.getUrl());
    }
}
