// Stand-in for the ad library org.nordaren.easyads (not served): the members the app implements.
package org.nordaren.easyads;

import org.nordaren.easyads.bean.GeoInfo;

/**
 * What the app tells the ad library about itself and the user's consents. Java, so that Kotlin
 * code can read the getters as properties (isDebugMode) while the app overrides them as functions.
 */
public interface EasyAdsConfig {
    boolean isDebugMode();

    boolean isLogEnabled();

    String getImei();

    String getMacAddress();

    String getOaid();

    boolean shakable();

    String channel();

    boolean canUseAndroidId();

    String getWxAppId();

    String getWxOpenId();

    boolean canReadLocation();

    boolean canInit();

    boolean canShowAd();

    GeoInfo getLocation();

    String opensdkVer();

    boolean isWxInstalled();

    boolean canReadMacAddress();

    boolean canUseStorage();

    boolean canReadPhoneState();

    boolean canReadAppList();

    boolean supportMultiProcess();

    String getGroMoreLocalConfig(String appId, String sdkVersion);
}
