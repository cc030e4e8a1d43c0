/*
 * Read-only credentials and code ids for one ad network, all declared non-null.
 */
package org.nordaren.easyads.bean;

import org.jetbrains.annotations.NotNull;

public interface CustomBottomCode {

    @NotNull
    String getAdnName();

    @NotNull
    String getAppId();

    @NotNull
    String getAppKey();

    @NotNull
    String getCodeId();

    @NotNull
    String getMediationCodeId();
}
