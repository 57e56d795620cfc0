/*
 * Contract for a fragment that holds a BaseSession and rebuilds its loader from its own bundle;
 * haveData clears the no-network flag once data arrives.
 */
package com.vs.appnewsmarket.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

public interface BaseSessionFragment<T> extends DataToSave {

    BaseSession getBaseSession();

    Fragment getFragment();

    LoaderManager.LoaderCallbacks<T> getCallbacks();

    Bundle createBundleForLoader();

    void setBaseSession(BaseSession baseSession);

    default void haveData() {
        final BaseSession session = getBaseSession();
        // getBaseSession must return a session here, because it is used without a null check.
        session.setNoNetwork(false);
    }

}
