/*
 * Opens the detail screens the way a user reaches them and checks what each one shows and which
 * intents its buttons start. The usual path starts the main screen, selects a tab, waits for its
 * list, taps an item and follows to the activity that the tap started. The open and shows helpers
 * build that path from MainScreenTest's helpers and Host's tap, follow and wait calls. The news
 * tests that need saved data, a dropped server or a link intent build their activities directly
 * from intents instead. One of them stops the server and starts it again itself, because this
 * class has no teardown that does it.
 */
package com.vs.appnewsmarket;

import static com.vs.appnewsmarket.MainScreenTest.selectTab;
import static com.vs.appnewsmarket.MainScreenTest.startMain;
import static com.vs.appnewsmarket.MainScreenTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vs.appmarket.entity.News;
import com.vs.appmarket.entity.NewsList;
import com.vs.appnewsmarket.adapters.NewsPagerAdapter;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.start.Host;
import com.vs.data.util.ControlGson;
import com.vs.data.util.LoaderNews;
import com.vs.marketserver.MarketDataServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Jobs 4, 5, 7, 8 and 10: the detail screens, opened as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

    /**
     * Host.start runs before each test, so every test begins from the state Host sets up.
     */
    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Taps the item of the tab's list and follows to the screen it opens.
     */
    static Activity open(int tab, int position) {
        MainActivity main = startMain();
        selectTab(main, tab);
        // The list must hold position + 1 items before the tap, so the item at that position
        // exists; for example, open(0, 2) waits for at least three apps in the first tab.
        waitForList(main, position + 1);
        Host.tapItem(main, position);
        // The tap starts another activity, and followStarted returns that screen so the caller can
        // check its class and content.
        return Host.followStarted(main);
    }

    static boolean shows(Activity activity, String text) {
        // Text appears only once the screen has loaded its data, so this polls and returns false
        // instead of failing; callers wrap it in assertTrue.
        return Host.waitUntil(() -> Host.texts(activity).contains(text));
    }

    @Test
    public void appDetailsShowTheAppAndInstallWithItsPrice() {
        // The third app of the first tab is the one whose name, developer and rating the asserts
        // below expect.
        Activity activity = open(0, 2);
        assertEquals(ActivityApp.class, activity.getClass());
        assertTrue(shows(activity, "Budget Keeper"));
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("Ledger Works"));
        assertTrue(texts.contains("88%"));
        LinearLayout details = Host.viewOnScreen(activity, R.id.LinearLayoutAppItem).findViewById(R.id.LinearLayoutAppItemDetails);
        // The details block has six rows, and the category is in its third row, child index 2.
        assertEquals(6, details.getChildCount());
        TextView category = details.getChildAt(2).findViewById(R.id.TextViewIdAppItemDetailsText);
        assertEquals("Finance", category.getText().toString());
        Host.tapView(activity, "ButtonIdAppItemInstallOrOpen");
        // Install on an app that is not on the device starts a market URI for the app's package,
        // read back from the intent the activity started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.budget"), store.getData());
    }

    @Test
    public void anInstalledAppOffersOpenAndRemove() {
        // Registering the package with a launcher activity on the shadow package manager makes the
        // app count as installed and openable before the main screen starts.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.budget";
        ComponentName launcher = new ComponentName("com.example.budget", "com.example.budget.Main");
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).installPackage(packageInfo);
        shadowOf(packageManager).addActivityIfNotPresent(launcher);
        shadowOf(packageManager).addIntentFilterForActivity(launcher, launcherFilter);
        Activity main = startMain();
        RecyclerView list = waitForList(main, 3);
        // The installed app is the third item, and its price column reads Installed instead of a
        // price.
        assertEquals("Installed", MainScreenTest.text(list, 2, R.id.TextViewIdAppFilterItemPrice));
        Host.tapItem(main, 2);
        Activity activity = Host.followStarted(main);
        assertTrue(shows(activity, "Open"));
        assertTrue(Host.texts(activity).contains("Remove"));
        Host.tapView(activity, "ButtonIdAppItemRemove");
        // Remove starts the uninstall action with a package URI for the installed app.
        Intent remove = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, remove.getAction());
        assertEquals("package:com.example.budget", remove.getDataString());
    }

    @Test
    public void swipingToTheLastAppLoadsTheListsNextPage() {
        Activity activity = open(0, 0);
        assertTrue("a free app offers Install", shows(activity, "Install"));
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // loaded is the pager's count before the jump, so the wait below checks the growth caused
        // by reaching the end.
        int loaded = pager.getAdapter().getItemCount();
        pager.setCurrentItem(loaded - 1, false);
        // Showing the last loaded app makes the pager fetch the list's next page, which adds three
        // apps here.
        assertTrue(Host.waitUntil(() -> pager.getAdapter().getItemCount() == loaded + 3));
    }

    @Test
    public void swipingToTheLastAppOfACategoryKeepsTheCategory() {
        Activity activity = open(MainScreenTest.TAB_CATEGORIES, 0);
        waitForList(activity, 2);
        // This taps the second app of the first category, so the detail pager is built from that
        // category's list.
        Host.tapItem(activity, 1);
        Activity app = Host.followStarted(activity);
        assertTrue(shows(app, "Simple Flashlight"));
        ViewPager2 pager = app.findViewById(R.id.pager);
        View progress = app.findViewById(R.id.progress_spinner);
        // Once the progress hides, all loading is done, so the count below is final rather than a
        // snapshot taken mid-load.
        assertTrue(Host.waitUntil(() -> progress.getVisibility() == View.GONE));
        // The category has two apps, so reaching its last app adds no apps from outside the
        // category.
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    @Test
    public void aTappedScreenshotOpensLargeWithItsNumberAndImage() throws IOException {
        Activity activity = open(0, 2);
        assertTrue(shows(activity, "Budget Keeper"));
        // This taps the second screenshot, so the large view must open at index 2 of 3.
        Host.tapView(activity, "ImageViewIdAppItemScreen2");
        Activity screens = Host.followStarted(activity);
        assertEquals(ActivityAppScreen.class, screens.getClass());
        assertTrue(shows(screens, "2 / 3"));
        ImageView image = (ImageView) Host.viewOnScreen(screens, R.id.ImageViewAppScreenImage);
        // The expected bitmap is decoded from the same file the data server sends, and sameAs
        // compares pixels, so any other image fails.
        byte[] file = Files.readAllBytes(MarketDataServer.IMAGES.resolve("app-screenshot.png"));
        Bitmap served = BitmapFactory.decodeByteArray(file, 0, file.length);
        assertTrue(Host.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(served)));
    }

    @Test
    public void newsReaderLoadsTheItemsTextAndMoreOpensItsLink() {
        // This opens the second item of the news tab, whose title and text the asserts below
        // expect.
        Activity activity = open(MainScreenTest.TAB_NEWS, 1);
        assertEquals(ActivityNews.class, activity.getClass());
        assertTrue(shows(activity, "Top ten puzzle games of the month"));
        assertTrue(Host.waitUntil(() -> Host.texts(activity).stream()
                .anyMatch(text -> text.contains("Block Tower Puzzle leads the list"))));
        // More in the first news group loads the item's link into the screen's only web view.
        Host.viewOnScreen(activity, R.id.linearLayoutNewsGroup1).findViewById(R.id.ButtonIdNewsItemLinkId).performClick();
        List<WebView> webViews = Host.shown(activity, WebView.class);
        assertEquals(1, webViews.size());
        assertEquals("https://www.appsite.example/news/9115650045614496001.html",
                shadowOf(webViews.get(0)).getLastLoadedUrl());
    }

    @Test
    public void theNewsReadersLastItemLoadsTheNextPageOnceTheServerAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        // The first news page is loaded while the server is up and stored as JSON under the
        // preference key the reader uses, so the reader opens with the list already in place.
        NewsList firstPage = new LoaderNews(context, new Bundle()).loadInBackground();
        context.getSharedPreferences(ControlConfig.PARAMS_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(ControlConfig.PARAMS_PREFERENCES_NEWS, ControlGson.toJson(firstPage)).commit();
        // An empty data value and index 2 open the reader at the third saved item.
        Intent intent = new Intent(context, ActivityNews.class)
                .putExtra(context.getString(com.vs.appmarketdata.R.string.url_param_data), "")
                .putExtra(context.getString(com.vs.appmarketdata.R.string.url_param_index), 2);
        Host.stopServer();
        // With the server down, the reader still shows the three saved items, and its progress
        // hides once the attempt to load the next page ends.
        Activity offline = Robolectric.buildActivity(ActivityNews.class, intent).setup().get();
        assertTrue(Host.waitUntil(() -> offline.findViewById(R.id.progress_spinner).getVisibility() == View.GONE));
        assertEquals(3, ((ViewPager2) offline.findViewById(R.id.pager)).getAdapter().getItemCount());
        Host.startServer();
        // With the server back, a new reader appends the next page to reach six items and stays on
        // item 2.
        Activity activity = Robolectric.buildActivity(ActivityNews.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertTrue(Host.waitUntil(() -> pager.getAdapter().getItemCount() == 6));
        assertEquals(2, pager.getCurrentItem());
        List<News> news = ((NewsPagerAdapter) pager.getAdapter()).getListNews();
        assertTrue(shows(activity, news.get(2).getTitle()));
        // Jumping to index 5 shows an item from the appended page, so its title proves the new
        // items are bound and not just counted.
        pager.setCurrentItem(5, false);
        assertTrue(shows(activity, news.get(5).getTitle()));
    }

    @Test
    public void aNewsLinkOpensThatItemAloneWithoutPaging() {
        // A view intent carrying the item's id as its query opens the single-item news screen
        // directly.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.appsite.example/appsandnews?9115650045614496004"));
        Activity activity = Robolectric.buildActivity(ActivityNewsForId.class, intent).setup().get();
        assertTrue(shows(activity, "A week with a folding phone"));
        assertTrue(Host.texts(activity).stream().anyMatch(text -> text.contains("The hinge held up")));
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // A linked item stands alone: the pager holds exactly one page and does not fetch more.
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    /**
     * Saved again before it showed, the item's screen holds no session for it; it loads the item.
     */
    @Test
    public void aNewsItemSavedAgainBeforeItShowedLoadsItsText() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.appsite.example/appsandnews?9115650045614496004"));
        // The first controller shows the item before its state is saved.
        ActivityController<ActivityNewsForId> shown = Robolectric.buildActivity(ActivityNewsForId.class, intent).setup();
        assertTrue(shows(shown.get(), "A week with a folding phone"));
        Bundle saved = new Bundle();
        shown.saveInstanceState(saved);
        Bundle savedAgain = new Bundle();
        // The second activity is created from that state and saved at once, before it is started;
        // the third is set up from the twice-saved state and must still load the text.
        Robolectric.buildActivity(ActivityNewsForId.class, intent).create(saved).saveInstanceState(savedAgain);
        Activity restored = Robolectric.buildActivity(ActivityNewsForId.class, intent).setup(savedAgain).get();
        assertTrue(Host.waitUntil(() -> Host.texts(restored).stream().anyMatch(text -> text.contains("The hinge held up"))));
    }

    @Test
    public void phoneDetailsShowSpecsUnderTheirCategoriesThenReviewsThatOpenInThePage() {
        Activity activity = open(MainScreenTest.TAB_DEVICES, 0);
        assertEquals(ActivityDevice.class, activity.getClass());
        assertTrue(shows(activity, "Display"));
        RecyclerView rows = Host.shownList(activity);
        // The fourteen rows hold the spec rows under their category headers, followed by the
        // review rows.
        assertEquals(14, rows.getAdapter().getItemCount());
        List<String> texts = Host.texts(activity);
        int display = texts.indexOf("Display");
        // After a category header, each spec follows as a label and then its value.
        assertEquals(List.of("Display", "Size", "6.1 inches", "Type", "OLED, 120Hz", "Platform"),
                texts.subList(display, display + 6));
        // Row 12 is a review, and the tap opens the in-app web page loaded with that review's
        // address.
        Host.tapItem(activity, 12);
        Activity page = Host.followStarted(activity);
        assertEquals(ActivityHtmlPage.class, page.getClass());
        WebView webView = Host.shown(page, WebView.class).get(0);
        assertEquals("http://www.gsmarena.com/nova_x1-review-101.php", shadowOf(webView).getLastLoadedUrl());
    }
}
