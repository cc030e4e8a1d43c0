// Stand-in for the ad library org.nordaren.easyads (not served): called members only.
package org.nordaren.easyads.option;

import org.nordaren.easyads.AdListener;

/**
 * Get/set pairs with get-prefixed getters, so Kotlin can use both option.setLoadOnly(true) and
 * option.loadOnly = true.
 */
public class AdOption {
    private AdListener listener;
    private boolean loadOnly;
    private boolean forceShow;

    public AdListener getListener() {
        return listener;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Load only: the ad waits, ready, for IAd.show(); otherwise it shows as soon as it loads.
     */
    public boolean getLoadOnly() {
        return loadOnly;
    }

    public void setLoadOnly(boolean loadOnly) {
        this.loadOnly = loadOnly;
    }

    /**
     * Shows even when the app's config says no ads may show.
     */
    public boolean getForceShow() {
        return forceShow;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }
}
