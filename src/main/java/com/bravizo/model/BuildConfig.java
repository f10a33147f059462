package com.bravizo.model;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.bravizo.model";
  public static final String BUILD_TYPE = "debug";
}
