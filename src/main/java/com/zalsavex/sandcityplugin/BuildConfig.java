package com.zalsavex.sandcityplugin;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.zalsavex.sandcityplugin";
  public static final String BUILD_TYPE = "debug";
}
