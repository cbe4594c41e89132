package com.cyrenor.jp.sd3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyrenor.jp.sd3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "server_real";
  public static final int VERSION_CODE = 124;
  public static final String VERSION_NAME = "1.2.4";
  public static final String SERVER_IP = "NET.8";
}
