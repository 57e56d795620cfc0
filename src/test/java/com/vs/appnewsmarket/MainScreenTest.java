/*
 * Drives the main screen against the data server, one test per concern. The tests check the tab
 * strip and subtitle, the first and a later row of each list with scrolling that fetches further
 * pages, category order and tap-through, the network notice with retry, and a recreated screen
 * keeping its list. The static helpers startMain, selectTab, waitForList and text are shared with
 * DetailScreensTest. Host.start runs before each test, and tearDown starts the server again, so a
 * test that stopped it does not leave the next test offline.
 */
package com.vs.appnewsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vs.appmarket.entity.AppCategory;
import com.vs.appnewsmarket.appcategories.RecyclerAdapterForCategories;
import com.vs.appnewsmarket.sections.Section;
import com.vs.appnewsmarket.start.Host;
import com.vs.appnewsmarket.util.ControlSections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 1, 2, 3, 6, 9, 14 and 15: the main screen and its lists, against the data server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * These are pager positions matching ControlSections with the app's news on: six app tabs at 0
     * to 5, then news at 6, devices at 7 and categories last at 8. If both news flags were off,
     * the later tabs would shift down by one.
     */
    static final int TAB_NEWS = 6;
    static final int TAB_DEVICES = 7;
    static final int TAB_CATEGORIES = 8;

    @Before
    public void setUp() {
        Host.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, even one that stopped the server, so the next test finds the
        // server running.
        Host.startServer();
    }

    static MainActivity startMain() {
        // setup takes the activity through create, start and resume, so the screen is shown when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void selectTab(Activity activity, int tab) {
        ViewPager2 pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(tab, false);
        // The condition holds at once, so the wait is called only for its waiting and its answer
        // is ignored.
        Host.waitUntil(() -> true);
    }

    /**
     * The list shown, once it holds at least that many items; it is scrolled to its end until then,
     * as a user scrolls for more.
     */
    static RecyclerView waitForList(Activity activity, int minItems) {
        assertTrue("no list of " + minItems, Host.waitUntil(() -> {
            RecyclerView list = Host.shownList(activity);
            if (list == null || list.getAdapter().getItemCount() == 0) {
                // A missing or empty list is not ready yet, and returning early also avoids
                // scrolling an empty adapter to position -1.
                return false;
            }
            // Scrolling to the last item on each poll lets the list fetch more until minItems is
            // met; for example, waitForList(activity, 20) keeps scrolling until twenty apps are
            // loaded.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() >= minItems;
        }));
        // The list is looked up again because the one found inside the lambda is not kept.
        return Host.shownList(activity);
    }

    static String text(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        // A row has a view holder only once it is laid out, so this scrolls to it and waits for
        // the holder before reading its text.
        Host.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        TextView textView = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return textView.getText().toString();
    }

    @Test
    public void mainScreenHasAppNameOneTabPerSectionAndTheSelectedTabAsSubtitle() {
        MainActivity activity = startMain();
        List<Section> sections = ControlSections.getListSections(activity);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // There is one tab per section, and the loop checks that each tab's text matches its
        // section's title in the same order.
        assertEquals(sections.size(), tabs.getTabCount());
        for (int i = 0; i < sections.size(); i++) {
            assertEquals(sections.get(i).getTitle(activity), tabs.getTabAt(i).getText().toString());
        }
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        selectTab(activity, TAB_CATEGORIES);
        // After selecting the categories tab, the action bar's subtitle shows that tab's title.
        assertEquals("Categories", activity.getSupportActionBar().getSubtitle());
    }

    @Test
    public void appListShowsTitlePriceAndStarsAndScrollBringsTheNextPages() {
        MainActivity activity = startMain();
        RecyclerView list = waitForList(activity, 20);
        assertEquals("Pocket Notes", text(list, 0, R.id.TextViewIdAppFilterItemTitle));
        assertEquals("Free", text(list, 0, R.id.TextViewIdAppFilterItemPrice));
        assertEquals("$2.99", text(list, 2, R.id.TextViewIdAppFilterItemPrice));
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImageViewAppFilterRatingIdStar4).getVisibility());
        // The third app's rating fills four stars, so star 4 is visible and star 5 is INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ImageViewAppFilterRatingIdStar5).getVisibility());
        assertEquals("Word Search Fun", text(list, 19, R.id.TextViewIdAppFilterItemTitle));
    }

    @Test
    public void categoriesShowLabelAndCountMostAppsFirstAndATapListsThatCategory() {
        MainActivity activity = startMain();
        selectTab(activity, TAB_CATEGORIES);
        RecyclerView list = waitForList(activity, 15);
        // Categories are sorted by app count, most first: the first has two apps and the fifteenth
        // has one.
        assertEquals("Tools", text(list, 0, R.id.TextViewIdAppCategoryItemTitle));
        assertEquals("2 apps", text(list, 0, R.id.TextViewIdAppCategoryItemCount));
        assertEquals("1 apps", text(list, 14, R.id.TextViewIdAppCategoryItemCount));
        Host.tapItem(activity, 0);
        Activity category = Host.followStarted(activity);
        assertEquals(ActivityAppsForCategory.class, category.getClass());
        RecyclerView apps = waitForList(category, 2);
        // Tapping Tools opens a list of exactly its two apps, in the order asserted below.
        assertEquals(2, apps.getAdapter().getItemCount());
        assertEquals("Word Bridge Translator", text(apps, 0, R.id.TextViewIdAppFilterItemTitle));
        assertEquals("Simple Flashlight", text(apps, 1, R.id.TextViewIdAppFilterItemTitle));
    }

    @Test
    public void aCategoryWithoutACountIsSortedLast() {
        AppCategory counted = new AppCategory();
        counted.setNoOfApps(3L);
        AppCategory uncounted = new AppCategory();
        RecyclerAdapterForCategories adapter = new RecyclerAdapterForCategories(null, new ArrayList<>(), null);
        adapter.add(List.of(uncounted, counted));
        // A category with no count set sorts after one with a count, even though it was added
        // first.
        assertEquals(List.of(counted, uncounted), adapter.getListAppCategory());
    }

    @Test
    public void newsListShowsTitleDateAndSourceOfAllPages() {
        MainActivity activity = startMain();
        selectTab(activity, TAB_NEWS);
        // Waiting for nine items scrolls the news list until its later pages have loaded, so row 8
        // comes from beyond the first page.
        RecyclerView list = waitForList(activity, 9);
        assertEquals("Phone makers agree on one charger", text(list, 0, R.id.TextViewIdNewsItemTitle));
        assertEquals("2026-11-28", text(list, 0, R.id.TextViewIdNewsItemDate));
        assertEquals("Mobile Daily", text(list, 0, R.id.TextViewIdNewsItemSource));
        assertEquals("Five tools every student needs", text(list, 8, R.id.TextViewIdNewsItemTitle));
    }

    @Test
    public void phonesListShowsTheNamesOfAllPages() {
        MainActivity activity = startMain();
        selectTab(activity, TAB_DEVICES);
        RecyclerView list = waitForList(activity, 9);
        assertEquals("Nova X1", text(list, 0, R.id.TextViewIdDevicesItemTitle));
        assertEquals("Max Note 12", text(list, 8, R.id.TextViewIdDevicesItemTitle));
    }

    @Test
    public void withTheServerDownAListSaysTheNetworkIsUnavailableAndRetryLoads() {
        Host.stopServer();
        MainActivity activity = startMain();
        View notice = activity.findViewById(R.id.LinearLayoutNetworkUnavailable);
        assertTrue(Host.waitUntil(() -> notice.getVisibility() == View.VISIBLE));
        // The notice replaces the progress, so the spinner is GONE while the notice shows.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_spinner).getVisibility());
        Host.startServer();
        // Retry hides the notice before reloading, so once the list fills the notice stays GONE.
        Host.tapView(activity, "ButtonRetry");
        waitForList(activity, 3);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void aRecreatedScreenKeepsItsListAndScrollPositionWithoutLoading() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = waitForList(controller.get(), 20);
        list.scrollToPosition(18);
        Host.waitUntil(() -> true);
        // The list uses a GridLayoutManager, so the cast gives access to the first visible
        // position.
        int first = ((androidx.recyclerview.widget.GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The server is stopped before recreate, so a reload would fail and show the notice; a
        // matching first position and a hidden notice mean the list came back from saved state.
        Host.stopServer();
        controller.recreate();
        RecyclerView restored = waitForList(controller.get(), 20);
        assertEquals(first, ((androidx.recyclerview.widget.GridLayoutManager) restored.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, controller.get().findViewById(R.id.LinearLayoutNetworkUnavailable).getVisibility());
    }
}
