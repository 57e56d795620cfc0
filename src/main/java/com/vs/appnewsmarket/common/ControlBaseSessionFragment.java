/*
 * Lifecycle helpers for fragments with one BaseSession and a loader. initOnCreate restores or
 * creates the session and wires the reload button. onSaveInstanceState stores the session under
 * the fragment's saved-data id, which is the id CommonView.getBaseSession reads it back from.
 * haveNoData records whether the no-network view was shown.
 */
package com.vs.appnewsmarket.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.vs.appnewsmarket.util.ControlGridProgress;

@SuppressWarnings("UtilityClass")
public final class ControlBaseSessionFragment {

    private ControlBaseSessionFragment() {
    }

    @SuppressWarnings("unused")
    public static <T> void initOnCreate(final Bundle savedInstanceState,
                                        final View fragmentView,
                                        final BaseSessionFragment<T> fragment) {

        CommonView.connectWithBaseSession(savedInstanceState, fragmentView, fragment);

        handleReloadListener(fragmentView, fragment);
    }

    private static <T> void handleReloadListener(final View fragmentView,
                                                 final BaseSessionFragment<T> fragment) {
        final Fragment hostFragment = fragment.getFragment();
        final LoaderManager.LoaderCallbacks<T> callbacks = fragment.getCallbacks();

        ControlGridProgress.addReloadListener(fragmentView,
                (view) -> {
                    // A fresh bundle is built on each click, so the reload picks up the fragment's
                    // current parameters.
                    final Bundle bundle = fragment.createBundleForLoader();

                    final Loader<T> loader = LoaderManager.getInstance(hostFragment)
                            .restartLoader(0, bundle, callbacks);
                    loader.forceLoad();

                    ControlGridProgress.showProgress(hostFragment);
                });
    }

    public static <T> void onSaveInstanceState(final Bundle outState,
                                               final BaseSessionFragment<T> fragment) {
        final String savedDataId = fragment.getSavedDataId();

        final BaseSession baseSession = fragment.getBaseSession();

        // The key must match the id used on restore, or the next view creation starts a new
        // session.
        outState.putSerializable(savedDataId, baseSession);
    }

    public static <T> void haveNoData(BaseSessionFragment<T> fragment) {
        CommonView.handleNoData(fragment.getFragment(), fragment.getBaseSession());
    }
}
