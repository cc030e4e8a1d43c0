// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

public class InterstitialAdOption extends AdOption {
    private boolean vertical;

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
