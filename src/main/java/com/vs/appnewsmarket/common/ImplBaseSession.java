/*
 * Stores whether the screen had no network, as a serializable session read back from bundles; the
 * flag starts false.
 */
package com.vs.appnewsmarket.common;

/**
 * Holds the no-network flag of a screen.
 */
public class ImplBaseSession implements BaseSession {

    private static final long serialVersionUID = 1L;

    private boolean noNetwork;

    @Override
    public boolean isNoNetwork() {
        return noNetwork;
    }

    @Override
    public void setNoNetwork(boolean noNetwork) {
        this.noNetwork = noNetwork;
    }
}
