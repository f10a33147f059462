package com.galvovex.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.galvovex.common";
  public static final String BUILD_TYPE = "debug";
  public static final boolean LOG_DEBUG = true;
}
