/*
 * Shared helpers for single-session fragments. getBaseSession restores a saved session or creates
 * a new one, and connectWithBaseSession attaches it and shows the unavailable view if it recorded
 * no network. handleNoData stores the outcome of the no-network check. ShowItemActionExecute
 * defers showing the item at a position.
 */
package com.vs.appnewsmarket.common;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vs.appnewsmarket.util.ActionExecute;
import com.vs.appnewsmarket.util.ControlDeprecated;
import com.vs.appnewsmarket.util.ControlGridProgress;

public class CommonView {

    /**
     * Starts a new session, but with saved state it returns the session saved under the
     * fragment's id, when there is one.
     */
    public static BaseSession getBaseSession(Bundle savedInstanceState, DataToSave fragment) {
        BaseSession baseSession = new ImplBaseSession();
        if (savedInstanceState != null) {
            final String savedDataId = fragment.getSavedDataId();
            final BaseSession savedBaseSession = ControlDeprecated.getSerializableBaseSession(savedInstanceState, savedDataId);
            if (savedBaseSession != null) {
                baseSession = savedBaseSession;
            }
        }
        return baseSession;
    }

    public static void handleNoData(Fragment fragment, BaseSession session) {
        final boolean showResult = ControlGridProgress.showNetworkUnavailableIfNeeded(fragment);
        // The flag follows what showNetworkUnavailableIfNeeded reports, so a restored session
        // shows the same state.
        session.setNoNetwork(showResult);
    }

    static <T> void connectWithBaseSession(Bundle savedInstanceState, View fragmentView,
                                              BaseSessionFragment<T> fragment) {
        final BaseSession baseSession = getBaseSession(savedInstanceState, fragment);
        // The session is attached before the check, so the fragment holds it even when the
        // unavailable view is shown.
        fragment.setBaseSession(baseSession);

        baseSession.showNetworkUnavailable(fragmentView);
    }

    /**
     * Stores the position at creation, so the action can run later and still show the row that was
     * clicked.
     */
    static class ShowItemActionExecute implements ActionExecute {
        private final ShowItemAction showItemAction;
        private final int position;

        ShowItemActionExecute(final ShowItemAction showItemAction, final int position) {
            this.showItemAction = showItemAction;
            this.position = position;
        }

        @Override
        public void execute() {
            showItemAction.showItem(position);
        }
    }
}
