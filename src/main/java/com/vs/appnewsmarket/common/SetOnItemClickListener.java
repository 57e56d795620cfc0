/*
 * Lets a component accept an OnItemClickListener for its item clicks.
 */
package com.vs.appnewsmarket.common;

public interface SetOnItemClickListener {

    void setOnItemClickListener(OnItemClickListener listener);

}
