/*
 * Helpers for other installed apps and for store categories. They check whether a package is
 * installed or has a launcher entry, open a package's store page with fallbacks, and turn a store
 * category code or display name into a localized label. All methods are static and keep no state,
 * and the private constructor blocks instances. openOnGp tries the market scheme first, then the
 * https store page built by fixGooglePlayLink and opened by openUrlInBrowser, then an error toast.
 * A failure at one step moves on to the next instead of reaching the caller.
 */
package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.pranavpandey.android.dynamic.toasts.DynamicToast;
import com.vs.appnewsmarket.R;

public final class ControlAppData {

    /**
     * Passed with both store launches, so the calling activity's onActivityResult sees the same
     * request code whichever route opened the page.
     */
    public static final int PLAY_STORE_REQUEST_CODE = 7968;

    private static final String MARKET = "https://play.google.com/store/apps/details";
    private static final String MARKET1 = "market";
    private static final String PLAY = "play";
    private static final String GOOGLE = "google";
    private static final String COM = "com";
    private static final String MARKET_PROTOCOL = "market://";
    /**
     * Begins with MARKET_PROTOCOL + "details", which is the exact text fixGooglePlayLink replaces.
     * Changing one without the other stops the https fallback from being built.
     */
    private static final String MARKET_DETAILS_ID = MARKET_PROTOCOL + "details?id=";
    private static final String MARKET_CORE = "https://play.google.com/store";

    private ControlAppData() {
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        // Exceptions thrown during the lookup, not only an unknown package name, are turned into
        // false rather than passed to the caller.
        boolean found = true;

        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            found = false;
        }

        return found;
    }

    /**
     * Lists every activity that answers the launcher MAIN intent and returns true when one of them
     * belongs to packageName. An app that is installed but has no launcher entry gives false.
     */
    public static boolean isAppInstalledAndHaveMainActivity(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // From Android 13 the flags are passed as ResolveInfoFlags; earlier versions take the int 0.
        // Neither asks for MATCH_DEFAULT_ONLY, which launcher activities don't match.
        if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            return packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0)).stream()
                    .anyMatch(resolveInfo -> packageName.equals(resolveInfo.activityInfo.packageName));
        } else {
            return packageManager.queryIntentActivities(intent, 0).stream()
                    .anyMatch(resolveInfo -> packageName.equals(resolveInfo.activityInfo.packageName));
        }
    }

    public static void openOnGp(final Activity activity, String packageId) {
        try {
            String uriString = MARKET_DETAILS_ID + packageId;
            Uri uri = Uri.parse(uriString);
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), PLAY_STORE_REQUEST_CODE);
        } catch (RuntimeException e) {
            try {
                String uriString = MARKET_DETAILS_ID + packageId;
                uriString = fixGooglePlayLink(uriString);
                openUrlInBrowser(activity, uriString);
            } catch (RuntimeException e1) {

                try {
                    String text = activity.getString(R.string.error_opening_app);
                    DynamicToast.makeError(activity, text, Toast.LENGTH_LONG).show();
                } catch (RuntimeException e2) {
                    ControlLibsAndAds.logException(e, activity);
                }
            }
        }
    }

    /**
     * Launches the same way as the first attempt but with the rewritten https URI. Any exception
     * is left to the handler in openOnGp.
     */
    private static void openUrlInBrowser(final Activity activity, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(uriString);
        intent.setData(uri);
        activity.startActivityForResult(intent, PLAY_STORE_REQUEST_CODE);
    }

    /**
     * String.replace swaps every occurrence, and the built URI contains the pattern once, so only
     * the scheme and path change and the ?id= query is kept.
     */
    private static String fixGooglePlayLink(String uriString) {
        return uriString.replace(MARKET_PROTOCOL + "details", MARKET);
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    public static String getCategoryLabel(String category, Context context) {
        // Starts empty, so a null category returns "" rather than null.
        String categoryLabel = "";

        if (category != null) {
            Resources resources = context.getResources();
            // Matching is exact and case-sensitive. Upper-case store codes come first, then
            // mixed-case display names, and any value that matches nothing is returned as given:
            // "arcade" comes back as "arcade".
            if ("ARCADE".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ARCADE);
            } else if ("BUSINESS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_BUSINESS);
            } else if ("CASINO".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CASINO);
            } else if ("CARDS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CARDS);
            } else if ("CASUAL".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CASUAL);
            } else if ("COMICS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_COMICS);
            } else if ("COMMUNICATION".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_COMMUNICATION);
            } else if ("EDUCATION".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_EDUCATION);
            } else if ("ENTERTAINMENT".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ENTERTAINMENT);
            } else if ("FINANCE".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_FINANCE);
            } else if ("HEALTH".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_HEALTH);
            } else if ("LIBRARIES".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_LIBRARIES);
            } else if ("LIFESTYLE".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_LIFESTYLE);
            } else if ("MEDICAL".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_MEDICAL);
            } else if ("MUSIC".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_MUSIC);
            } else if ("NEWS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_NEWS);
            } else if ("PERSONALIZATION".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PERSONALIZATION);
            } else if ("PHOTOGRAPHY".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PHOTOGRAPHY);
            } else if ("PRODUCTIVITY".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PRODUCTIVITY);
            } else if ("BRAIN".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_BRAIN);
            } else if ("PUZZLE".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PUZZLE);
            } else if ("RACING".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_RACING);
            } else if ("REFERENCE".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_REFERENCE);
            } else if ("SHOPPING".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SHOPPING);
            } else if ("SOCIAL".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SOCIAL);
            } else if ("SPORTS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SPORTS);
            } else if ("SPORTS GAMES".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SPORTS_GAMES);
            } else if ("TOOLS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TOOLS);
            } else if ("TRANSPORTATION".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRANSPORTATION);
            } else if ("TRANSPORT".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRANSPORT);
            } else if ("TRAVEL".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRAVEL);
            } else if ("VIDEO".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_VIDEO);
            } else if ("WEATHER".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_WEATHER);
            } else if ("VIDEO_PLAYERS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_VIDEO_PLAYERS);
            } else if ("DATING".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_DATING);
            } else if ("ART_AND_DESIGN".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ART_AND_DESIGN);
            } else if ("BEAUTY".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_BEAUTY);
            } else if ("EVENTS".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_EVENTS);
            } else if ("FOOD_AND_DRINK".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_FOOD_AND_DRINK);
            } else if ("MAPS_AND_NAVIGATION".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_MAPS_AND_NAVIGATION);
            } else if ("AUTO_AND_VEHICLES".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_AUTO_AND_VEHICLES);
            } else if ("HOUSE_AND_HOME".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_HOUSE_AND_HOME);
            } else if ("Arcade & Action".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ARCADE);
            } else if ("Arcade and Action".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ARCADE);
            } else if ("Books & Reference".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_REFERENCE);
            } else if ("Brain & Puzzle".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PUZZLE);
            } else if ("Brain and Puzzle".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PUZZLE);
            } else if ("Business".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_BUSINESS);
            } else if ("Cards & Casino".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CARDS);
            } else if ("Cards and Casino".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CARDS);
            } else if ("Casual".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_CASUAL);
            } else if ("Comics".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_COMICS);
            } else if ("Communication".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_COMMUNICATION);
            } else if ("Education".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_EDUCATION);
            } else if ("Entertainment".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_ENTERTAINMENT);
            } else if ("Finance".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_FINANCE);
            } else if ("Health & Fitness".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_HEALTH);
            } else if ("Libraries & Demo".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_LIBRARIES);
            } else if ("Lifestyle".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_LIFESTYLE);
            } else if ("Media & Video".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_VIDEO);
            } else if ("Medical".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_MEDICAL);
            } else if ("Music & Audio".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_MUSIC);
            } else if ("News & Magazines".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_NEWS);
            } else if ("Personalisation".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PERSONALISATION);
            } else if ("Personalization".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PERSONALIZATION);
            } else if ("Photography".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PHOTOGRAPHY);
            } else if ("Productivity".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_PRODUCTIVITY);
            } else if ("Racing".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_RACING);
            } else if ("Shopping".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SHOPPING);
            } else if ("Social".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SOCIAL);
            } else if ("Sports".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SPORTS);
            } else if ("Sports Games".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_SPORTS_GAMES);
            } else if ("Tools".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TOOLS);
            } else if ("Transport".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRANSPORT);
            } else if ("Transportation".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRANSPORTATION);
            } else if ("Travel & Local".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_TRAVEL);
            } else if ("Weather".equals(category)) {
                categoryLabel = resources.getString(R.string.CATEGORY_WEATHER);
            } else {
                categoryLabel = category;
            }
        }

        return categoryLabel;
    }
}
