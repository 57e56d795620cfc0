/*
 * Shared constants: list size limits of 50,000 for apps, news and devices, bundle keys for
 * sessions, the preferences file and entry names, and a count of 15 apps tied to loading more.
 */
package com.vs.appnewsmarket.common;

@SuppressWarnings("utility")
public final class ControlConfig {

    private ControlConfig() {
    }

    public static final int MAX_NUMBER_OF_APPS_IN_LIST = 50_000;
    public static final int MAX_NUMBER_OF_NEWS_IN_LIST = 50_000;

    public static final String NEWS_LIST_SESSION = "newsListSession";
    public static final String APP_LIST_SESSION = "appListSession";
    /**
     * Name of the preferences file that CommonViewRecycler.createBundle opens in private mode to
     * hold list JSON.
     */
    public static final String PARAMS_PREFERENCES = "ParamsPREFERENCES";
    public static final String PARAMS_PREFERENCES_APPS = "ParamApps";
    public static final String PARAMS_PREFERENCES_NEWS = "ParamNews";

    public static final String APP_SESSION = "appSession";
    public static final String DEVICE_SESSION = "deviceSession";
    public static final String DEVICES_LIST_SESSION = "devicesListSession";
    public static final String PARAMS_PREFERENCES_DEVICES = "ParamDevices";
    public static final int MAX_NUMBER_OF_DEVICES_IN_LIST = 50_000;

    public static final int NUMBER_OF_APPS_AT_END_TO_LOAD_MORE = 15;
}
