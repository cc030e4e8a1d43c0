// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

public class FeedAdOption extends AdOption {
    private int width;
    private long loadTimeoutMillis;

    /**
     * Width of the ad view in px; 0 fills the container's width.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLoadTimeoutMillis(long loadTimeoutMillis) {
        this.loadTimeoutMillis = loadTimeoutMillis;
    }
}
