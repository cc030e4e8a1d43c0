// Stand-in for the ad library org.nordaren.easyads (not served): a type only, as EasyAdsConfig.getLocation uses it.
package org.nordaren.easyads.bean;

public class GeoInfo {
}
