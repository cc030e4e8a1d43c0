// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads;

import org.nordaren.easyads.base.IAd;

/**
 * At close exactly one of onRewardArrived, onVideoError and onSkip comes, then onClose.
 */
public interface RewardAdListener extends AdListener {
    void onRewardArrived(IAd ad);

    void onSkip(IAd ad);

    void onVideoError(IAd ad);
}
