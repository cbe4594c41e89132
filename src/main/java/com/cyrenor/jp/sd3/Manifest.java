package com.cyrenor.jp.sd3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name in the app's package, used for the C2D_MESSAGE permission.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.cyrenor.jp.sd3.permission.C2D_MESSAGE";
  }
}
