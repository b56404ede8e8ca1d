package sweet.art.master;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sweet.art.master.sweet.beauty.camera";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "r02SweetBeautyCamera";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.200706";
  public static final String CONFIG_ONLINE_URL = "https://config.example/app/sam.json";
  public static final String ADS_ADMOB_NATIVE_ID = "ADMOB_NATIVE_ID_PLACEHOLDER";
  public static final String ADS_ADMOB_BANNER_ID = "ADMOB_BANNER_ID_PLACEHOLDER";
  public static final String ADS_ADMOB_INTERSTITIAL_ID = "ADMOB_INTERSTITIAL_ID_PLACEHOLDER";
  public static final String ADS_ADMOB_REWARDED_VIDEO_ID = "ADMOB_REWARDED_VIDEO_ID_PLACEHOLDER";
  public static final String ADS_FAN_BANNER_ID = "";
  public static final String ADS_FAN_NATIVE_ID = "";
  public static final String ADS_FAN_INTERSTITIAL_ID = "";
  public static final String ADS_FAN_RECTANGLE_ID = "";
  public static final boolean ENABLE_MODE_SCAPBOOK = false;
  public static final boolean ENABLE_MODE_MIRROR = true;
  public static final boolean ENABLE_MODE_BEAUTY = false;
  public static final boolean ENABLE_MODE_COLLAGE = true;
  public static final boolean ENABLE_MODE_CUT = false;
  public static final String PHOTO_PATH_CUT_PHOTO = "BeatyArtCut";
  public static final String PHOTO_PATH_SAVED_PHOTO = "TrendsBeautyArt";
}
