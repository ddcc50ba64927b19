package com.welrovan.smart.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welrovan.smart.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 270;
  public static final String VERSION_NAME = "4.5.3";
  public static final String IS_APPKEY = "IS_APP_KEY_PLACEHOLDER";
  public static final String TESTID = "";
  public static final Long PLACEMENT_ID = 1564566495581L;
  public static final Long PLACEMENT_ID_BANNER = 1600527231455L;
  public static final Long PLACEMENT_ID_NATIVE = 1564943265781L;
  public static final Long PLACEMENT_ID_SETTING = 1655162832972L;
  public static final String admob_searchNative = "ADMOB_SEARCH_NATIVE_UNIT_ID";
  public static final String admob_feedNative = "ADMOB_FEED_NATIVE_UNIT_ID";
  public static final String admob_menuNative = "ADMOB_MENU_NATIVE_UNIT_ID";
  public static final String theme_home_intrestial = "ADMOB_THEME_HOME_INTERSTITIAL_UNIT_ID";
  public static final String setting_details_intrestial = "ADMOB_SETTING_DETAILS_INTERSTITIAL_UNIT_ID";
  public static final String theme_adaptive_banner = "ADMOB_THEME_ADAPTIVE_BANNER_UNIT_ID";
  public static final String themeDetail_adaptive_banner = "ADMOB_THEME_DETAIL_ADAPTIVE_BANNER_UNIT_ID";
  public static final String setting_adaptive_banner = "ADMOB_SETTING_ADAPTIVE_BANNER_UNIT_ID";
  public static final String main_inline_banner = "ADMOB_MAIN_INLINE_BANNER_UNIT_ID";
  public static final String themes_reward_ads = "ADMOB_THEMES_REWARD_UNIT_ID";
  public static final String themes_open_ads = "ADMOB_THEMES_OPEN_UNIT_ID";
}
