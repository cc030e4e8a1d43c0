// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

import android.app.Dialog;

public class RewardAdOption extends AdOption {
    private Dialog loadingMask;
    private boolean ignoreLimit;

    public Dialog getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(Dialog loadingMask) {
        this.loadingMask = loadingMask;
    }

    /**
     * Not held to the display-count limits (the stand-in sets none).
     */
    public boolean getIgnoreLimit() {
        return ignoreLimit;
    }

    public void setIgnoreLimit(boolean ignoreLimit) {
        this.ignoreLimit = ignoreLimit;
    }
}
