// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

import android.app.Dialog;

public class FullVideoAdOption extends AdOption {
    private boolean vertical;
    private Dialog loadingMask;

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public Dialog getLoadingMask() {
        return loadingMask;
    }

    public void setLoadingMask(Dialog loadingMask) {
        this.loadingMask = loadingMask;
    }
}
