package com.vs.appnewsmarket.util;

/**
 * An action held back, for example the opening of an item until an ad is dismissed.
 */
public interface ActionExecute {

    /**
     * Runs the held action; callers decide when, for example once an ad is dismissed.
     */
    void execute();
}
