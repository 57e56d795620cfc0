/*
 * Callback that receives the position of a clicked item in a list.
 */
package com.vs.appnewsmarket.common;

public interface OnItemClickListener {

    void onItemClick(int itemPosition);
}
