/*
 * Counts calls per tag in SharedPreferences and reports when an action is due. The result is true
 * once the call count reaches a threshold and, optionally, enough time has passed since the last
 * true result. Each tag has its own preferences file holding a counter and a last-success time,
 * and a true result resets the counter and stamps the time. The minute and second variants differ
 * only in the time unit.
 */
package com.vs.appnewsmarket.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.vs.appnewsmarket.R;

final class ControlCountThings {

    /**
     * Example: with nFrom 3, nMin 0 and a stored counter of 0, calls one and two return false and
     * store 1 and 2. Call three sees 3, returns true, and stores 0 and the current time. With nMin
     * 5 and a last success at time T, a due count also needs the current time to be at least T
     * plus 300000 ms. Otherwise false is returned and the counter keeps rising.
     */
    public static boolean isNthTimeAndMin(Context context, String tag, int nFrom, int nMin) {
        boolean bResult = false;

        SharedPreferences prefs = getPrefs(context, tag);
        Editor editor = prefs.edit();
        long nLevel = getCountNo(prefs, context);
        long nTimeLast = getCountTime(prefs, context);

        // The incremented count is written first. When the result is true, saveTime later puts 0
        // under the same key on this editor, and that later put wins when apply commits.
        setCountNo(editor, nLevel, context);

        if (nLevel >= nFrom) {
            if (0 < nMin) {
                // A last time of 0 means there was no earlier success, so the first due call
                // passes without waiting.
                bResult = 0 == nTimeLast || System.currentTimeMillis() >= nTimeLast + 1000L * 60 * nMin;
            } else {
                bResult = true;
            }
        }

        saveTime(editor, bResult, context);

        editor.apply();

        return bResult;
    }

    public static boolean isNthTimeAndSec(Context context, String tag, int nFrom, int nSec) {
        boolean bResult = false;

        SharedPreferences prefs = getPrefs(context, tag);
        Editor editor = prefs.edit();
        long nLevel = getCountNo(prefs, context);
        long nTimeLast = getCountTime(prefs, context);

        setCountNo(editor, nLevel, context);

        if (nLevel >= nFrom) {
            if (0 < nSec) {
                bResult = 0 == nTimeLast || System.currentTimeMillis() >= nTimeLast + 1000L * nSec;
            } else {
                bResult = true;
            }
        }

        saveTime(editor, bResult, context);

        editor.apply();

        return bResult;
    }

    private static void setCountNo(Editor editor, long countNo, Context context) {
        String count_prefix = context.getString(R.string.COUNTER_PREFIX);
        editor.putLong(count_prefix, countNo);
    }

    private static long getCountTime(SharedPreferences prefs, Context context) {
        String time_last_count = context.getString(R.string.TIME_LAST_COUNT);
        return prefs.getLong(time_last_count, 0);
    }

    private static long getCountNo(SharedPreferences prefs, Context context) {
        String count_prefix = context.getString(R.string.COUNTER_PREFIX);
        // Returns the count including the current call, hence the +1.
        return prefs.getLong(count_prefix, 0) + 1;
    }

    private static SharedPreferences getPrefs(Context context, String tag) {
        String pref_prefix = context.getString(R.string.VS_COUNTER);
        return context.getSharedPreferences(pref_prefix + tag, Context.MODE_PRIVATE);
    }

    private static void saveTime(Editor editor, boolean isNeedToSave, Context context) {
        if (isNeedToSave) {
            String time_last_count = context.getString(R.string.TIME_LAST_COUNT);
            String count_prefix = context.getString(R.string.COUNTER_PREFIX);
            editor.putLong(time_last_count, System.currentTimeMillis());
            editor.putLong(count_prefix, 0);
        }
    }

}
