package info.prirera.android.dvtcalculator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String APPLICATION_ID = "info.prirera.android.dvtcalculator";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 14;
    public final static String VERSION_NAME = "3.1";
}
