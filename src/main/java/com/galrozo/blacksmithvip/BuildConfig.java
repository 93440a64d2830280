package com.galrozo.blacksmithvip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galrozo.blacksmithvip";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.5.32";
  public static final int VERSION_CODE = 125;
}
