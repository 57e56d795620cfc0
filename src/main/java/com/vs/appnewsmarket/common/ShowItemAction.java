package com.vs.appnewsmarket.common;

/**
 * Opens the item at a list position.
 */
public interface ShowItemAction {

    /**
     * position is an index into the list as it is shown now, starting at 0.
     */
    void showItem(int position);
}
