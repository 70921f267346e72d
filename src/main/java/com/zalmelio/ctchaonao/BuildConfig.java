package com.zalmelio.ctchaonao;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmelio.ctchaonao";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 146;
  public static final String VERSION_NAME = "1.4.6";
}
