// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

public class SplashAdOption extends AdOption {
    private int height;

    /**
     * Height of the ad view in px; 0 fills the container's height.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
