package com.vs.appnewsmarket.common;

/**
 * Holds a list as JSON and its first visible position, beside the no-network flag.
 */
public class ImplBaseListSession extends ImplBaseSession implements BaseListSession {

    private static final long serialVersionUID = 1L;

    /**
     * Both start null; the position is boxed so that null can mean none was saved.
     */
    private String appsJson;
    private Integer currentPosition;

    @Override
    public String getAppsJson() {
        return appsJson;
    }

    @Override
    public void setAppsJson(String appsJson) {
        this.appsJson = appsJson;
    }

    @Override
    public Integer getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setCurrentPosition(Integer currentPosition) {
        this.currentPosition = currentPosition;
    }
}
