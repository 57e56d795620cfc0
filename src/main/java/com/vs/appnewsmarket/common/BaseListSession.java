package com.vs.appnewsmarket.common;

/**
 * A session that also keeps the list, as JSON, and the first visible position.
 */
public interface BaseListSession extends BaseSession {

    String getAppsJson();

    void setAppsJson(String appsJson);

    /**
     * The first visible position, boxed; it is null when none was saved.
     */
    Integer getCurrentPosition();

    void setCurrentPosition(Integer currentPosition);
}
