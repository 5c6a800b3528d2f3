package com.symera.maplesupport;

/**
 * The build constants the Android build generates for the app (this Maven build does not).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.symera.maplesupport";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "3.5.0";
}
