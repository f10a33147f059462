package com.evmeto.news;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean LOG_DEBUG = true;
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.evmeto.news";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 20230609;
  public static final String VERSION_NAME = "4.7.0";

  public static final String okhttp_version ="3.12.6";
  public static final String appName = "掌握保定";
  public static final String postSid = "zwbd";
  public static final String app_name_en = "zwbd";
  public static final String sid = "sid="+app_name_en;
  public static final String app_oss_upload_host = "https://h5.example";

  // Fields from default config.
  public static final String app_global_address = "https://apiconfig.example/api/";
  public static final String oss_global_address = "https://oss.example/";
  public static final String app_global_h5cms = "https://h5cms.example/";
}
