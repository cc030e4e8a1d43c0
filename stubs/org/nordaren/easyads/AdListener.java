// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads;

import org.nordaren.easyads.base.IAd;

/**
 * onCreate hands the caller the ad; onLoadFail gets null when the request was refused before an ad
 * existed.
 */
public interface AdListener {
    default void onCreate(IAd ad) {
    }

    default void onRenderSuccess(IAd ad) {
    }

    default void onRenderFail(IAd ad) {
    }

    default void onShow(IAd ad) {
    }

    default void onClose(IAd ad) {
    }

    default void onLoadFail(IAd ad) {
    }

    default void onDislike(IAd ad, String reason) {
    }
}
