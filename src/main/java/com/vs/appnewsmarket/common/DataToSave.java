package com.vs.appnewsmarket.common;

/**
 * Has data saved in the instance state under its own id.
 */
public interface DataToSave {

    /**
     * Each implementer needs its own id, or the saved states overwrite each other.
     */
    String getSavedDataId();
}
