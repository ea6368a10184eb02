package me.dorbenix.dorbenix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ai.deepar.supermoji";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "supermoji";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1";
  public static final int VERSION_MAJOR = 3;
  public static final int VERSION_MINOR = 1;
  public static final String FILE_PROVIDER_AUTHORITY = "ai.deepar.supermoji.fileProvider";
  public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
}
