package com.zp.tktool;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.zp.tktool";
  public static final int VERSION_CODE = 654;
  public static final String VERSION_NAME = "2.5.5";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
  public static final boolean IS_HERMES_ENABLED = true;
}
