/*
 * Checks getCategoryLabel on an upper-case code, a name, a label it does not know and null.
 */
package com.vs.appnewsmarket.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The category labels: codes and names map to the localized label; others stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlAppDataTest {

    @Test
    public void codesAndNamesGetTheirLabel() {
        Context context = RuntimeEnvironment.getApplication();
        // Both the code "SPORTS GAMES" and the name "Brain & Puzzle" are mapped to their resource
        // labels.
        assertEquals("Sports games", ControlAppData.getCategoryLabel("SPORTS GAMES", context));
        assertEquals("Puzzle", ControlAppData.getCategoryLabel("Brain & Puzzle", context));
        assertEquals("Gardening", ControlAppData.getCategoryLabel("Gardening", context));
        // Null gives an empty string rather than null.
        assertEquals("", ControlAppData.getCategoryLabel(null, context));
    }
}
