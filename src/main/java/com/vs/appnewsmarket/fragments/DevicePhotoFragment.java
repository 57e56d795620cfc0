package com.vs.appnewsmarket.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.vs.appmarketdata.R;

import java.util.ArrayList;

/**
 * It is a Fragment designed for displaying a large image of a screen
 */
public class DevicePhotoFragment extends Fragment {

    private int position;
    private ArrayList<String> listScreens;

    /**
     * Creates the fragment
     *
     * @param index The index of the array
     * @param screens The array of all screens of the app- both paths for screen preview and screen shots are here
     *
     * @return The new fragment
     */
    public static Fragment newInstance(int index, ArrayList<String> screens, FragmentActivity activity) {
        Fragment fragment = new DevicePhotoFragment();
        Bundle arguments = new Bundle();
        // The argument keys come from string resources, so the same resources must be used when
        // reading them back in onCreate.
        arguments.putInt(activity.getString(R.string.url_param_index), index);
        // A copy is stored so later changes to the caller's list don't alter the arguments.
        ArrayList<String> listValues = new ArrayList<>(screens);
        arguments.putStringArrayList(activity.getString(R.string.url_param_screens), listValues);
        fragment.setArguments(arguments);
            return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // With no arguments, position becomes -1 and the list null; onCreateView then fails, so
        // the fragment must be created through newInstance.
        position = arguments != null ? arguments.getInt(getString(R.string.url_param_index)) : -1;
        listScreens = arguments != null ? arguments.getStringArrayList(getString(R.string.url_param_screens)) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.vs.appnewsmarket.R.layout.l_device_photo, container, false);
        ImageView imageViewDevicePhoto = view.findViewById(com.vs.appnewsmarket.R.id.ImageViewDevicePhoto);
        // Position is a 0-based index into the list and must be smaller than its size.
        String item = listScreens.get(position);
        // We load an image in real size, not resized
        Picasso.get().load(item).into(imageViewDevicePhoto);
        return view;
    }
}
