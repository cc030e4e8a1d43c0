/*
 * String keys shared across the ad layer: placement types, the two mediation request types, ad
 * network names and MMKV storage keys.
 */
package org.nordaren.easyads;

public interface EasyAdsConstants {
    String TYPE_BANNER = "banner";

    String TYPE_FEED = "feed";

    String TYPE_FULL_VIDEO_LANDSCAPE = "full_video_landscape";

    String TYPE_FULL_VIDEO_VERTICAL = "full_video_vertical";

    String TYPE_INTERSTITIAL_LANDSCAPE = "interstitial_landscape";

    String TYPE_INTERSTITIAL_VERTICAL = "interstitial_vertical";

    String TYPE_REWARD_LANDSCAPE = "reward_landscape";

    String TYPE_REWARD_VERTICAL = "reward_vertical";

    String TYPE_SPLASH = "splash";

    /**
     * These request-type values are capitalised while ADN_TAKU is lowercase, so String.equals
     * keeps "Taku" and "taku" distinct.
     */
    String REQUEST_TYPE_TAKU = "Taku";

    String REQUEST_TYPE_GRO_MORE = "GroMore";

    String ADN_BAIDU = "baidu";

    String ADN_BEIZI = "beizi";

    String ADN_GDT = "gdt";

    String ADN_HUAWEI = "huawei";

    String ADN_KS = "ks";

    String ADN_MINTEGRAL = "mintegral";

    String ADN_OPPO = "oppo";

    String ADN_PANGLE = "pangle";

    String ADN_SIGMOB = "sigmob";

    String ADN_TAKU = "taku";

    String ADN_VIVO = "vivo";

    String ADN_ADMOB = "admob";

    String ADN_NONE = "none";

    /**
     * Key names under which MMKV stores the ad show history and daily show counts.
     */
    String MMKV_KEY_AD_SHOW_HISTORY = "ad_show_history";

    String MMKV_KEY_AD_SHOW_DAILY_TIMES = "ad_show_daily_times";
}
