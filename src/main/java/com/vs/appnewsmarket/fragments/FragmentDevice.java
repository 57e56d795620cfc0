/*
 * Shows the full details of one phone as a scrolling list. onCreateView reads a PhoneSummary from
 * the arguments and hands an empty list to a DeviceDataAdapter, which a HeaderRecyclerViewAdapter
 * wraps. onViewCreated starts loader 0 with the phone id, and onStart forces a load while no phone
 * has arrived yet. onLoadFinished turns the phone's specs and reviews into rows in that same
 * shared list and refreshes the adapter. Saving and restoring the session is handed to
 * ControlBaseSessionFragment through the BaseSessionFragment getters and setters.
 */
package com.vs.appnewsmarket.fragments;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vs.appmarket.entity.Phone;
import com.vs.appmarket.entity.PhoneReview;
import com.vs.appmarket.entity.PhoneSpec;
import com.vs.appmarket.entity.PhoneSummary;
import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.BaseSession;
import com.vs.appnewsmarket.common.BaseSessionFragment;
import com.vs.appnewsmarket.common.ControlBaseSessionFragment;
import com.vs.appnewsmarket.common.ControlConfig;
import com.vs.appnewsmarket.devicefeatureslist.DeviceDataAdapter;
import com.vs.appnewsmarket.devicefeatureslist.HeaderRecyclerViewAdapter;
import com.vs.appnewsmarket.devicefeatureslist.SpecPart;
import com.vs.appnewsmarket.devicefeatureslist.SpecPartCommonViewHolder;
import com.vs.appnewsmarket.devicefeatureslist.SpecPartData;
import com.vs.appnewsmarket.devicefeatureslist.SpecPartReview;
import com.vs.appnewsmarket.devicefeatureslist.SpecPartSection;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;
import com.vs.data.util.LoaderDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class FragmentDevice extends Fragment implements LoaderManager.LoaderCallbacks<Phone>
                                                      ,BaseSessionFragment<Phone> {

    /**
     * Kept so that onStart can force a load on the loader that onViewCreated registered.
     */
    private Loader<Phone> loader;
    /**
     * Stays null until a load delivers a phone; onStart reads it to decide whether a forced load
     * is still needed.
     */
    private Phone phone;
    /**
     * Read from the arguments in onCreateView; createBundleForLoader sends its id to the loader.
     */
    private PhoneSummary phoneSummary;
    private HeaderRecyclerViewAdapter<SpecPartCommonViewHolder> adapter;
    /**
     * The same list instance the DeviceDataAdapter was built with; handleDeviceData refills it in
     * place so the adapter sees the new rows.
     */
    private ArrayList<SpecPart> listSpecPartData;
    private BaseSession baseSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_device_item, container, false);

        Bundle bundle = getArguments();
        // The argument key is a string resource from the data module, not a literal.
        phoneSummary = bundle != null ? ControlDeprecated.getSerializablePhoneSummary(bundle, getString(com.vs.appmarketdata.R.string.url_param_phone))
                                      : null;

        RecyclerView recyclerView = view.findViewById(R.id.RecyclerViewDeviceData);
        recyclerView.setHasFixedSize(true);
        FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listSpecPartData = new ArrayList<SpecPart>();
        DeviceDataAdapter deviceDataAdapter = new DeviceDataAdapter(listSpecPartData);
        // Built with the raw type around the inner adapter; every refresh goes through this
        // wrapper.
        adapter = new HeaderRecyclerViewAdapter(deviceDataAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnClickListener(null);

        // Runs after the list is wired so that a restored session has a view and adapter to work
        // with.
        ControlBaseSessionFragment.initOnCreate(savedInstanceState, view, this);
        return view;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ControlBaseSessionFragment.onSaveInstanceState(outState, this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = createBundleForLoader();
        // initLoader with id 0 reuses an existing loader for this fragment if there is one;
        // otherwise it calls onCreateLoader with this bundle.
        loader = LoaderManager.getInstance(this).initLoader(0, bundle, this);
    }

    public void onStart() {
        super.onStart();

        // Forces a load only while no phone has been delivered, so coming back to a fragment that
        // already has data does not reload it.
        if (loader != null && phone == null) {
            loader.forceLoad();
        }
    }

    @NonNull
    public Loader<Phone> onCreateLoader(int id, Bundle bundle) {
        // The progress indicator stays up and the list stays hidden until onLoadFinished or
        // onLoaderReset.
        ControlGridProgress.showProgress(this);
        View view = getView();
        // getView is null when the fragment has no view, so the hide step is skipped then.
        if (view != null) {
            view.findViewById(R.id.RecyclerViewDeviceData).setVisibility(View.INVISIBLE);
        }
        FragmentActivity activity = getActivity();
        return new LoaderDevice(activity, bundle);
    }

    public void onLoadFinished(@NonNull Loader<Phone> loader, Phone phone) {
        // Stored even when null, so a failed load leaves onStart free to force another load.
        this.phone = phone;

        ControlGridProgress.hideProgress(this);
        View view = getView();
        if(phone != null) {
            haveData();
            handleDeviceData(phone, view);
        } else {
            ControlBaseSessionFragment.haveNoData(this);
        }
    }

    /**
     * Flattens the phone into rows: a section header the first time each category appears, a data
     * row for each spec, then one review row for each review. For example, specs (Display, Size),
     * (Display, Type), (Battery, Capacity) give [Display header, Size, Type, Battery header,
     * Capacity]. The map works only as a set of categories already seen, so a category that comes
     * back later gets no second header.
     */
    private void handleDeviceData(Phone phone, View view) {
        Map<String,String> mapSpecPartSection = new HashMap<String,String>();
        Collection<SpecPart> listSpecPart = new ArrayList<SpecPart>();
        for(PhoneSpec phoneSpec : phone.getListPhoneSpec()) {
            String category = phoneSpec.getCategory();
            String group = phoneSpec.getGroup();
            String value = phoneSpec.getValue();
            if(false == mapSpecPartSection.containsKey(category)) {
                listSpecPart.add(new SpecPartSection(category));
                mapSpecPartSection.put(category,category);
            }
            listSpecPart.add(new SpecPartData(group, value));
        }

        for(PhoneReview phoneReview : phone.getListPhoneReview()) {
            String title = phoneReview.getTitle();
            String link = phoneReview.getLink();
            listSpecPart.add(new SpecPartReview(title, link));
        }

        // Clearing and refilling keeps the list instance that the adapter holds; assigning a new
        // list would leave the adapter showing the old rows.
        listSpecPartData.clear();
        listSpecPartData.addAll(listSpecPart);

        notifyDataSetChanged();

        // Undoes the hiding done in onCreateLoader.
        view.findViewById(R.id.RecyclerViewDeviceData).setVisibility(View.VISIBLE);

        // show the ActionBar again if it is hidden
        FragmentActivity activity = getActivity();
        // getActionBar returns the framework action bar, which is null when the activity has none.
        ActionBar actionBar = activity != null ? activity.getActionBar() : null;
        if(actionBar != null && false == actionBar.isShowing()) {
            actionBar.show();
        }
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A reset leaves no data to show, so the list is hidden again and progress is stopped.
     */
    public void onLoaderReset(@NonNull Loader<Phone> loader) {
        ControlGridProgress.hideProgress(this);
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.RecyclerViewDeviceData).setVisibility(View.INVISIBLE);
        }
    }

    public Bundle createBundleForLoader() {
        Bundle bundle = new Bundle();
        Long id = phoneSummary.getId();
        // The Long id is unboxed by putLong under the phone-id key that LoaderDevice receives.
        bundle.putLong(getString(com.vs.appmarketdata.R.string.url_param_phone_id), id);
        return bundle;
    }

    @Override
    public String getSavedDataId() {
        // Key under which ControlBaseSessionFragment stores this screen's session.
        return ControlConfig.DEVICE_SESSION;
    }

    @Override
    public LoaderManager.LoaderCallbacks<Phone> getCallbacks() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public BaseSession getBaseSession() {
        return baseSession;
    }

    @Override
    public void setBaseSession(BaseSession baseSession) {
        this.baseSession = baseSession;
    }
}
