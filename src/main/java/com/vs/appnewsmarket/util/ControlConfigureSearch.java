/*
 * Connects the toolbar search action to the activity's searchable configuration and colours its
 * text field with the theme's colorOnPrimary. configureSearch must run after a menu containing an
 * item with id search has been inflated. getColor can also be used on its own to resolve a colour
 * attribute from an activity's theme.
 */
package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.vs.appnewsmarket.R;

public final class ControlConfigureSearch {
    public static void configureSearch(@NonNull Menu menu, @NonNull final Activity activity) {
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        MenuItem menuItem = menu.findItem(R.id.search);
        // findItem returns null if the menu lacks R.id.search, and getActionView would then throw.
        // A null action view, by contrast, is handled below.
        SearchView searchView = (SearchView) menuItem.getActionView();

        // Assumes current activity is the searchable activity
        SearchableInfo searchableInfo = searchManager .getSearchableInfo(activity .getComponentName());
        if (searchView != null) {
            searchView.setSearchableInfo(searchableInfo);

            // The query field is looked up inside the AppCompat SearchView by its library id, so
            // the hint and the typed text get the same colour.
            EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            if (searchEditText != null) {
                int colorOnPrimary = ControlConfigureSearch.getColor(activity, R.attr.colorOnPrimary);
                searchEditText.setHintTextColor(colorOnPrimary);
                searchEditText.setTextColor(colorOnPrimary);
            }
        }
    }

    private ControlConfigureSearch() {
    }

    public static int getColor(Activity activity, int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();
        // resolveRefs true follows references to the final value. If the attribute isn't found,
        // data keeps its default of 0.
        theme.resolveAttribute(attrId, typedValue, true);
        @ColorInt int color = typedValue.data;
        return color;
    }

}
