/*
 * Serializable session state that records whether loading found no network, so the unavailable
 * view can be shown again after restore.
 */
package com.vs.appnewsmarket.common;

import android.view.View;

import com.vs.appnewsmarket.util.ControlGridProgress;

import java.io.Serializable;

public interface BaseSession extends Serializable {

    boolean isNoNetwork();

    void setNoNetwork(boolean noNetwork);

    default void showNetworkUnavailable(View view) {
        if (isNoNetwork()) {
            ControlGridProgress.showNetworkUnavailable(view);
        }
    }

}
