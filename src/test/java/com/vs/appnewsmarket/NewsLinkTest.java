/*
 * Tests open ActivityNewsForId with links that carry no usable item id and check which of them
 * warn with a toast. Each test starts the host and opens every link through openLink. It then
 * reads the toasts from Robolectric's shadow.
 */
package com.vs.appnewsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.vs.appnewsmarket.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * How ActivityNewsForId reads its link: a link to the site's home or without an id opens no item.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsLinkTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Builds and sets up the activity from a view intent for the link, then waits until the
     * LinearLayoutNetworkUnavailable view is visible. If Host.waitUntil returns false first, the
     * assertion fails, so every link here must end on that notice.
     */
    private static Activity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Activity activity = Robolectric.buildActivity(ActivityNewsForId.class, intent).setup().get();
        View notice = activity.findViewById(R.id.LinearLayoutNetworkUnavailable);
        assertTrue(Host.waitUntil(() -> notice.getVisibility() == View.VISIBLE));
        return activity;
    }

    @Test
    public void aLinkWithoutAnIdWarnsAndOpensNoItem() {
        openLink("https://www.appsite.example/appsandnews");
        // The latest toast's view is cast to a TextView so that its exact message can be compared;
        // the message repeats the whole link.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals("News text not found for: https://www.appsite.example/appsandnews", toast.getText().toString());
    }

    @Test
    public void aLinkToTheHomeOrWithAnIdThatIsNoNumberOpensNoItemWithoutWarning() {
        openLink("https://www.appsite.example/news/");
        openLink("https://www.appsite.example/appsandnews?latest");
        // Both links were opened in this one test, so a count of zero shows that neither of them
        // warned.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
