/*
 * Backs a ViewPager2 with one page per screenshot URL in the given list. Each page comes from
 * DevicePhotoFragment.newInstance, which receives its position together with the whole list and
 * the activity. The page count follows the list size.
 */
package com.vs.appnewsmarket.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.vs.appnewsmarket.fragments.DevicePhotoFragment;

import java.util.ArrayList;

public class DevicePhotosPagerAdapter extends FragmentStateAdapter {

    private final ArrayList<String> listScreens;
    private final FragmentActivity activity;


    public DevicePhotosPagerAdapter(FragmentActivity activity, ArrayList<String> listScreens) {
        super(activity);
        this.activity = activity;
        this.listScreens = listScreens;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DevicePhotoFragment.newInstance(position, listScreens, activity);
    }

    @Override
    public int getItemCount() {
        return listScreens.size();
    }

}
