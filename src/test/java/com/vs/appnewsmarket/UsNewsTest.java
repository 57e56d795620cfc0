/*
 * Sets the manifest metadata so that the US news is chosen, then opens the first item of the news
 * tab. It checks the title on the list and the text that the reader then loads.
 */
package com.vs.appnewsmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vs.appnewsmarket.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 6 and 7 where the manifest's settings choose the US news: its list and its reader template.
 */
@RunWith(RobolectricTestRunner.class)
public class UsNewsTest {

    @Before
    public void setUp() {
        Host.start();
        Application application = RuntimeEnvironment.getApplication();
        // This is the package's internal mutable info, so changes to this Bundle are seen by the
        // code that reads the manifest metadata later in the test.
        Bundle metaData = shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData;
        // Both flags are set: DISABLE_NEWS turns the general news off and DISABLE_US_NEWS=false
        // leaves the US news on.
        metaData.putBoolean("DISABLE_NEWS", true);
        metaData.putBoolean("DISABLE_US_NEWS", false);
    }

    @Test
    public void theNewsTabListsTheUsNewsAndTheReaderLoadsThemThroughTheUsPackage() {
        // Opens item 0 of the news tab; the screen it leads to must be an ActivityNews.
        Activity activity = DetailScreensTest.open(MainScreenTest.TAB_NEWS, 0);
        assertEquals(ActivityNews.class, activity.getClass());
        assertTrue(DetailScreensTest.shows(activity, "US carriers drop roaming fees"));
        // The reader text is matched by substring because it is part of a longer text, and it is
        // polled because it arrives after the screen is shown.
        assertTrue(Host.waitUntil(() -> Host.texts(activity).stream()
                .anyMatch(text -> text.contains("Travel to Canada and Mexico"))));
    }
}
