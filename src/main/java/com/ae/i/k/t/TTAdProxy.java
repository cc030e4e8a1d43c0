/*
 * Does for the bytedance openadsdk what GDTAdProxy does for the qq.e SDK, but gated on init
 * watcher 1: when its app id is normal, listeners pass through unwrapped and no request is
 * reported. get wraps each TTAdNative listener type in its own wrapper, with the position id and a
 * caller-supplied kind code. Each reportRequest* method reports one fixed LOAD_* code through
 * ReportUtil.reportTTAdRequest. The LOAD_* constants also supply the kind codes for
 * GDTAdProxy.reqStat.
 */
package com.ae.i.k.t;

import com.ae.i.k.AdWatchers;
import com.ae.i.k.t.a.b.b;
import com.ae.i.k.t.a.b.c;
import com.ae.i.k.t.a.b.d_2;
import com.ae.i.k.t.a.b.e_2;
import com.ae.i.k.t.a.b.f_2;
import com.ae.i.k.t.a.b.g_2;
import com.ae.i.k.t.a.b.h_2;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.vivo.mobilead.util.ReportUtil;

public class TTAdProxy {

    //feed ad
    public static final int LOAD_FEED_AD = 1;
    //stream ad
    public static final int LOAD_STREAM = 2;
    //draw feed ad
    public static final int LOAD_DRAW_FEED_AD = 3;
    //native ad
    public static final int LOAD_NATIVE_AD = 4;
    //splash ad
    public static final int LOAD_SPLASH_AD = 7;
    //rewardVideo ad
    public static final int LOAD_REWARD_VIDEO_AD = 8;
    //full screen ad
    public static final int LOAD_FULL_SCREEN_VIDEO_AD = 9;
    //Native Express ad
    public static final int LOAD_NATIVE_EXPRESS_AD = 10;
    // Express Draw feed ad
    public static final int LOAD_EXPRESS_DRAW_FEED_AD = 11;
    // Banner Express ad
    public static final int LOAD_BANNER_EXPRESS_AD = 12;

    /**
     * typ is forwarded to the wrapper as given and is not checked against the LOAD_* values.
     * Interface checks run in the listed order, so an object implementing both FeedAdListener and
     * DrawFeedAdListener is wrapped as feed.
     */
    public static <T> T get(T o, String posid, int typ) {
        if (o == null) return null;

        // This is watcher index 1, not the index 2 used by GDTAdProxy, so the two proxies can be
        // gated independently.
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return o;
        }

        if (o instanceof TTAdNative.FeedAdListener) {
            return (T) new d_2((TTAdNative.FeedAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.DrawFeedAdListener) {
            return (T) new c((TTAdNative.DrawFeedAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.NativeAdListener) {
            return (T) new f_2((TTAdNative.NativeAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.CSJSplashAdListener) {
            return (T) new b((TTAdNative.CSJSplashAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.RewardVideoAdListener) {
            return (T) new h_2((TTAdNative.RewardVideoAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.FullScreenVideoAdListener) {
            return (T) new e_2((TTAdNative.FullScreenVideoAdListener) o, posid, typ);
        }
        if (o instanceof TTAdNative.NativeExpressAdListener) {
            return (T) new g_2((TTAdNative.NativeExpressAdListener) o, posid, typ);
        }

        return o;
    }

    /**
     * All the reportRequest* methods share this shape: check the watcher 1 gate, then report one
     * fixed code. adPosId is passed on without a null check.
     */
    public static void reportRequestSplash(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_SPLASH_AD);
    }

    public static void reportRequestFullScreen(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_FULL_SCREEN_VIDEO_AD);
    }

    public static void reportRequestReward(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_REWARD_VIDEO_AD);
    }

    public static void reportRequestFeed(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_FEED_AD);
    }

    /**
     * Reports code 2 (LOAD_STREAM), the only method that sends this code.
     */
    public static void reportRequestStream(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_STREAM);
    }

    public static void reportRequestDrawFeed(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_DRAW_FEED_AD);
    }

    public static void reportRequestNative(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_NATIVE_AD);
    }

    public static void reportRequestNativeExpress(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_NATIVE_EXPRESS_AD);
    }

    public static void reportRequestExpressDraw(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_EXPRESS_DRAW_FEED_AD);
    }

    /**
     * Reports 12, the same code GDTAdProxy.reqStat sends for a UnifiedBannerView.
     */
    public static void reportRequestBannerExpress(String adPosId) {
        if (AdWatchers.getInstance().getInitWatcher(1).isAppIdNormal()) {
            return;
        }
        ReportUtil.reportTTAdRequest(adPosId, LOAD_BANNER_EXPRESS_AD);
    }
}
