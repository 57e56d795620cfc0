package com.vs.appnewsmarket.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener-wrapper for scroll events of {@link androidx.recyclerview.widget.RecyclerView RecyclerView}
 * that forwards them to an external listener.
 */
public class PauseOnScrollListenerRecycler extends RecyclerView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final RecyclerView.OnScrollListener externalListener;

    /**
     * Constructor
     *
     * @param pauseOnScroll Whether to pause during touch scrolling
     * @param pauseOnFling  Whether to pause during fling scrolling
     * @param customListenerRecycler Your custom {@link RecyclerView.OnScrollListener} which also
     *                               will get scroll events
     */
    public PauseOnScrollListenerRecycler(
            boolean pauseOnScroll, boolean pauseOnFling,
            RecyclerView.OnScrollListener customListenerRecycler) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListenerRecycler;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A null external listener is allowed and simply gets no events.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
