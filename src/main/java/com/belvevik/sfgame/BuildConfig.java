package com.belvevik.sfgame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvevik.sfgame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0.3";
  public static final String API_BASE_URL = "https://api.example.com/";
  public static final boolean ENABLE_LOG = false;
}
