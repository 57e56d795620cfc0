package com.vs.appnewsmarket.util;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vs.appnewsmarket.R;
import com.vs.appnewsmarket.common.NoNetwork;

/**
 * Shows and hides the progress of a screen, and its network notice with the retry control. A
 * screen without a view, or whose layout lacks these views, is left as it is.
 */
public final class ControlGridProgress {

    private ControlGridProgress() {
    }

    /**
     * A null root or a layout without the id is skipped, so a screen whose view is gone does not
     * crash.
     */
    private static void setVisibility(View root, int id, int visibility) {
        setVisibility(root != null ? root.findViewById(id) : null, visibility);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void showProgress(Fragment fragment) {
        setVisibility(fragment.getView(), R.id.progress_spinner, View.VISIBLE);
    }

    public static void hideProgress(Fragment fragment) {
        setVisibility(fragment.getView(), R.id.progress_spinner, View.GONE);
    }

    /**
     * The activity form searches the whole window, while the fragment form searches only the
     * fragment's own view.
     */
    public static void showProgress(Activity activity) {
        setVisibility(activity.findViewById(R.id.progress_spinner), View.VISIBLE);
    }

    public static void hideProgress(Activity activity) {
        setVisibility(activity.findViewById(R.id.progress_spinner), View.GONE);
    }

    public static void showNetworkUnavailable(View view) {
        setVisibility(view, R.id.LinearLayoutNetworkUnavailable, View.VISIBLE);
    }

    /**
     * Shows the notice when the fragment has a view to show it in, and says whether it did.
     */
    public static boolean showNetworkUnavailableIfNeeded(Fragment fragment) {
        View view = fragment.getView();
        if (view == null) {
            return false;
        }
        showNetworkUnavailable(view);
        return true;
    }

    public static void showNetworkUnavailableIfNeeded(Fragment fragment, NoNetwork noNetwork) {
        // Records false when the fragment had no view, so the notice counts as shown only when it
        // really was.
        noNetwork.setNoNetwork(showNetworkUnavailableIfNeeded(fragment));
    }

    /**
     * The retry control hides the notice, then runs the listener, which loads again.
     */
    public static void addReloadListener(View view, View.OnClickListener listener) {
        View retry = view != null ? view.findViewById(R.id.ButtonRetry) : null;
        if (retry != null) {
            // The view is captured when the listener is added. The notice is hidden before the
            // listener runs, so a reload that fails at once and shows it again is not undone.
            retry.setOnClickListener(v -> {
                setVisibility(view, R.id.LinearLayoutNetworkUnavailable, View.GONE);
                listener.onClick(v);
            });
        }
    }
}
