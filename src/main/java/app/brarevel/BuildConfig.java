/**
 * Automatically generated file. DO NOT MODIFY
 * (Written as the Android Gradle plugin generates it for the release build; the Maven build has no
 * such step.)
 */
package app.brarevel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.brarevel.iptv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.0.16-1";
  // Field from default config.
  public static final String DEV_LOGIN_NAME = "";
  // Field from default config.
  public static final String DEV_LOGIN_PASSWORD = "";
  // Field from default config.
  public static final String DEV_LOGIN_SERVER_URL = "";
  // Field from default config.
  public static final String DEV_LOGIN_USERNAME = "";
  // Field from default config.
  public static final String DEV_M3U_NAME = "";
  // Field from default config.
  public static final String DEV_M3U_URL = "";
}
