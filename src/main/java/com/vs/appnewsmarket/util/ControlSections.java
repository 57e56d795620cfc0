package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.content.Context;

import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.fragments.FragmentAppsAll;
import com.vs.appnewsmarket.fragments.FragmentAppsCategories;
import com.vs.appnewsmarket.fragments.FragmentAppsNew;
import com.vs.appnewsmarket.fragments.FragmentAppsOnlyAll;
import com.vs.appnewsmarket.fragments.FragmentAppsOnlyNew;
import com.vs.appnewsmarket.fragments.FragmentDevicesAll;
import com.vs.appnewsmarket.fragments.FragmentGamesOnlyAll;
import com.vs.appnewsmarket.fragments.FragmentGamesOnlyNew;
import com.vs.appnewsmarket.fragments.FragmentNewsAll;
import com.vs.appnewsmarket.fragments.FragmentNewsAllUs;
import com.vs.appnewsmarket.sections.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the main screen and of the search results. The search tabs are the main tabs but
 * the last, the categories, which a search does not filter; so the two lists line up by position.
 */
public final class ControlSections {

    private ControlSections() {
    }

    public static List<Section> getListSections(Context context) {
        // The search list is a new ArrayList on every call, so adding the categories here does not
        // change what other callers get.
        List<Section> listSections = getListSectionsForSearch(context);
        // Categories must stay last. The test's TAB_CATEGORIES is 8 and the search tabs line up
        // with the first positions.
        listSections.add(new Section(FragmentAppsCategories.class, R.layout.l_categories_list, R.string.section_categories));
        return listSections;
    }

    /**
     * The news tab lists the app's news, or the US news where the manifest turns the app's news
     * off and leaves the US news on; with both off there is no news tab.
     */
    public static List<Section> getListSectionsForSearch(Context context) {
        List<Section> listSections = new ArrayList<>();
        listSections.add(new Section(FragmentAppsAll.class, R.layout.l_apps_list, R.string.section_apps_all));
        listSections.add(new Section(FragmentAppsNew.class, R.layout.l_apps_list, R.string.section_apps_new));
        listSections.add(new Section(FragmentAppsOnlyAll.class, R.layout.l_apps_list, R.string.section_apps_only_all));
        listSections.add(new Section(FragmentAppsOnlyNew.class, R.layout.l_apps_list, R.string.section_apps_only_new));
        listSections.add(new Section(FragmentGamesOnlyAll.class, R.layout.l_apps_list, R.string.section_games_only_all));
        listSections.add(new Section(FragmentGamesOnlyNew.class, R.layout.l_apps_list, R.string.section_games_only_new));
        // With the app's news on, the US flag is never read.
        if (!ControlMetaData.getMetaDataDisableNews()) {
            listSections.add(new Section(FragmentNewsAll.class, R.layout.l_news_list, R.string.section_news));
        } else if (!ControlMetaData.getMetaDataDisableUsNews()) {
            listSections.add(new Section(FragmentNewsAllUs.class, R.layout.l_news_list, R.string.section_news));
        }
        // Without a news tab the devices tab moves one position earlier, and so does every tab
        // after it.
        listSections.add(new Section(FragmentDevicesAll.class, R.layout.l_devices_list, R.string.section_devices));
        return listSections;
    }

    public static String getTitle(int position, Activity activity) {
        // Rebuilds the whole list on each call. A position at or past its size throws
        // IndexOutOfBoundsException.
        return getListSections(activity).get(position).getTitle(activity);
    }
}
