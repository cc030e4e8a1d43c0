/*
 * Wraps listeners from the com.qq.e ad SDK and reports request events for them, both gated on the
 * same check: when init watcher 2 reports its app id as normal, nothing is wrapped or reported.
 * get swaps a listener for a type-specific wrapper that carries the position id. reqStat sends
 * ReportUtil.reportGdtAdRequest a numeric kind code, mostly borrowed from TTAdProxy's LOAD_*
 * constants.
 */
package com.ae.i.k.g;

import com.ae.i.k.AdWatchers;
import com.ae.i.k.g.b.b;
import com.ae.i.k.g.b.c;
import com.ae.i.k.g.b.d_2;
import com.ae.i.k.g.b.e_2;
import com.ae.i.k.g.b.f_2;
import com.ae.i.k.t.TTAdProxy;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.vivo.mobilead.util.ReportUtil;

public class GDTAdProxy {

    /**
     * Checks run in the listed order and the first match wins, so an object implementing both
     * SplashADListener and RewardVideoADListener is wrapped as splash. An object matching none of
     * the six listener interfaces is returned unchanged.
     */
    public static <T> T get(T o, String posid) {
        // A null listener yields null before the watcher is consulted, so no wrapper is ever built
        // around null.
        if (o == null) return null;

        if (AdWatchers.getInstance().getInitWatcher(2).isAppIdNormal()) {
            return o;
        }

        if (o instanceof SplashADListener) {
            return (T) new d_2((SplashADListener) o, posid);
        }
        if (o instanceof NativeExpressAD.NativeExpressADListener) {
            return (T) new b((NativeExpressAD.NativeExpressADListener) o, posid);
        }
        if (o instanceof UnifiedBannerADListener) {
            return (T) new e_2((UnifiedBannerADListener) o, posid);
        }
        if (o instanceof RewardVideoADListener) {
            return (T) new c((RewardVideoADListener) o, posid);
        }
        if (o instanceof UnifiedInterstitialADListener) {
            return (T) new f_2((UnifiedInterstitialADListener) o, posid);
        }
        if (o instanceof NativeADUnifiedListener) {
            return (T) new com.ae.i.k.g.b.a_2((NativeADUnifiedListener) o, posid);
        }

        return o;
    }

    /**
     * The else-if chain reports at most one code per call, e.g. a UnifiedBannerView reports 12 and
     * a NativeUnifiedAD reports 1. Objects of any other type report nothing.
     */
    public static void reqStat(Object o, String posid) {
        if (o == null) return;

        if (AdWatchers.getInstance().getInitWatcher(2).isAppIdNormal()) {
            return;
        }

        // 13 has no TTAdProxy LOAD_* constant.
        if (o instanceof UnifiedBannerView) {
            ReportUtil.reportGdtAdRequest(posid, TTAdProxy.LOAD_BANNER_EXPRESS_AD);
        } else if (o instanceof UnifiedInterstitialAD) {
            ReportUtil.reportGdtAdRequest(posid, 13);
        } else if(o instanceof NativeExpressAD) {
            ReportUtil.reportGdtAdRequest(posid, TTAdProxy.LOAD_NATIVE_EXPRESS_AD);
        } else if(o instanceof RewardVideoAD) {
            ReportUtil.reportGdtAdRequest(posid, TTAdProxy.LOAD_REWARD_VIDEO_AD);
        } else if(o instanceof SplashAD) {
            ReportUtil.reportGdtAdRequest(posid, TTAdProxy.LOAD_SPLASH_AD);
        } else if(o instanceof NativeUnifiedAD) {
            ReportUtil.reportGdtAdRequest(posid, TTAdProxy.LOAD_FEED_AD);
        }
    }
}
