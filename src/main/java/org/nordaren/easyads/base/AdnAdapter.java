/*
 * Contract for one ad network's integration: it reports its SDK version and is initialised from an
 * AdProvider, with the outcome passed to an InitCallback.
 */
package org.nordaren.easyads.base;

import org.nordaren.easyads.InitCallback;
import org.jetbrains.annotations.NotNull;

public interface AdnAdapter {
    @NotNull
    String getSDKVersion();

    void init(@NotNull AdProvider adProvider, @NotNull InitCallback initCallback);

}
