/*
 * Read-only description of one mediation ad slot: code id, type, aspect ratio, render type and
 * enabled flag.
 */
package org.nordaren.easyads.bean;

import org.jetbrains.annotations.NotNull;

public interface MediationCode {

    @NotNull
    String getAspectRatio();


    @NotNull
    String getCodeId();

    int getRenderType();


    @NotNull
    String getType();

    boolean isEnabled();
}
