package com.cyvolio.aichat;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "apk.fun.dreamlink";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.14.1.1";

  public static final int VERSION_CODE = 18602;
}
