package com.gallavex.surface;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallavex.surface";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2023032422;
  public static final String VERSION_NAME = "2023032422";
}
