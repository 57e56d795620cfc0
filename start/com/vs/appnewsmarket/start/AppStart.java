/*
 * Runs the app once under Robolectric as a JUnit test, on a fixed screen size and density, steered
 * by system properties. launch chooses the first screen. Then app.tab moves the pager, and each
 * app.tap entry taps a list item or a view, following any activity that the tap starts.
 * Host.settle runs after each step. At the end the run prints the screen's class, its texts and
 * the URLs of its web pages, and writes a PNG of the window.
 */
package com.vs.appnewsmarket.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager2.widget.ViewPager2;

import com.vs.appnewsmarket.ActivityNewsForId;
import com.vs.appnewsmarket.ActivitySearchResults;
import com.vs.appnewsmarket.MainActivity;
import com.vs.appnewsmarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command: runs the app in its host, Robolectric, as a user starts it, against the data
 * server's stand-in; prints the screen's texts and writes a screenshot. See README.md for the
 * options (system properties app.link, app.search, app.tab, app.tap and app.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        Host.start();
        Activity activity = launch();
        Host.settle(activity);
        String tab = System.getProperty("app.tab", "");
        if (!tab.isEmpty()) {
            ViewPager2 pager = activity.findViewById(R.id.pager);
            // The tab is parsed as an int, so a non-number throws and ends the run. The pager
            // moves without animation.
            pager.setCurrentItem(Integer.parseInt(tab), false);
            Host.settle(activity);
        }
        // app.tap is a comma list. The empty default splits into one empty entry, which is
        // skipped; "2,x" taps item 2 and then hands "x" to Host.tapView.
        for (String tap : System.getProperty("app.tap", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("tap " + tap);
            // An entry made only of digits taps a list item by index, and any other entry goes to
            // Host.tapView.
            if (tap.matches("\\d+")) {
                Host.tapItem(activity, Integer.parseInt(tap));
            } else {
                Host.tapView(activity, tap);
            }
            Activity next = Host.followStarted(activity);
            // If the tap started no activity, the run stays on the current screen.
            activity = next != null ? next : activity;
            Host.settle(activity);
        }
        System.out.println("screen " + activity.getClass().getSimpleName());
        for (String text : Host.texts(activity)) {
            // Multi-line texts are indented on every line so that they stay under their screen
            // heading.
            System.out.println("  " + text.replace("\n", "\n  "));
        }
        for (WebView webView : Host.shown(activity, WebView.class)) {
            System.out.println("  web page " + shadowOf(webView).getLastLoadedUrl());
        }
        screenshot(activity, System.getProperty("app.screenshot", "target/screen.png"));
    }

    /**
     * MainActivity as the launcher starts it, or the screen that a news link or a search starts.
     */
    private static Activity launch() {
        String link = System.getProperty("app.link", "");
        String search = System.getProperty("app.search", "");
        // app.link is checked first, so it wins when both it and app.search are set.
        if (!link.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // setClass names the target activity, so this intent goes to ActivityNewsForId
            // directly.
            intent.setClass(RuntimeEnvironment.getApplication(), ActivityNewsForId.class);
            return Robolectric.buildActivity(ActivityNewsForId.class, intent).setup().get();
        }
        if (!search.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, search);
            intent.setClass(RuntimeEnvironment.getApplication(), ActivitySearchResults.class);
            return Robolectric.buildActivity(ActivitySearchResults.class, intent).setup().get();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the decor view as laid out under the configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws; for PNG, which is lossless,
        // the quality value of 100 is ignored.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + path);
    }
}
