package com.vs.appnewsmarket.bestapps;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vs.appmarket.uganda";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_uganda";
  public static final int VERSION_CODE = 282;
  public static final String VERSION_NAME = "2.8.2";
}
