/*
 * Calls ControlCountThings.isNthTimeAndMin repeatedly for one tag and collects its answers. Each
 * tag has its own shared preferences, named VS_COUNTER plus the tag. minutesPass rewinds the
 * stored time of the last true answer so that elapsed minutes can be simulated without waiting.
 */
package com.vs.appnewsmarket.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.vs.appnewsmarket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pacing of the ads step: every nth call, and not before the minutes since the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlCountThingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Makes count calls in sequence with the same tag, nth value nFrom and minute gap nMin, and
     * returns their answers in order.
     */
    private List<Boolean> calls(String tag, int count, int nFrom, int nMin) {
        List<Boolean> answers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            answers.add(ControlCountThings.isNthTimeAndMin(context, tag, nFrom, nMin));
        }
        return answers;
    }

    /**
     * Moves the time of the last true answer back, as if that many minutes had passed.
     */
    private void minutesPass(String tag, int minutes) {
        String prefs = context.getString(R.string.VS_COUNTER) + tag;
        String time = context.getString(R.string.TIME_LAST_COUNT);
        // A tag with no stored time reads as 0.
        long last = context.getSharedPreferences(prefs, Context.MODE_PRIVATE).getLong(time, 0);
        // For one minute, the stored time moves back by 60,000 ms. commit writes it before the
        // next call reads it.
        context.getSharedPreferences(prefs, Context.MODE_PRIVATE).edit()
                .putLong(time, last - minutes * 60_000L).commit();
    }

    @Test
    public void everyNthCallIsDueAndTheCountStartsAgainAfterIt() {
        // With n=3 the third and sixth calls are due, so the count restarts after each true
        // answer.
        assertEquals(List.of(false, false, true, false, false, true), calls("a", 6, 3, 0));
        // With n=1 every call is due.
        assertEquals(List.of(true, true), calls("b", 2, 1, 0));
    }

    @Test
    public void aDueCallWaitsForTheMinutesSinceTheLastTrueAnswer() {
        // For the tag "ads" with n=2 and a 1-minute gap, the second call is due.
        assertEquals(List.of(false, true), calls("ads", 2, 2, 1));
        // These three calls come within a minute of the last true answer, so none of them is due.
        assertEquals(List.of(false, false, false), calls("ads", 3, 2, 1));
        minutesPass("ads", 1);
        // After one minute is rewound the first call is due at once, and the call after it is not.
        assertEquals(List.of(true, false), calls("ads", 2, 2, 1));
    }
}
