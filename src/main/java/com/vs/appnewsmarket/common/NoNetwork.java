package com.vs.appnewsmarket.common;

/**
 * Receives the no-network state of a list.
 */
public interface NoNetwork {

    /**
     * @param noNetwork assume that it's equivalent of list.isNoNetwork()
     */
    void setNoNetwork(final boolean noNetwork);
}
