// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.base;

public interface IAd {
    /**
     * True once a load-only ad has loaded and until it is shown or destroyed.
     */
    boolean isReady();

    void show();

    /**
     * Safe to call more than once; no callback arrives afterwards.
     */
    void destroy();
}
