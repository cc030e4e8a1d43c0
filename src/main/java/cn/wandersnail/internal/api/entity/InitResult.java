/*
 * Lists the three outcomes of initialization; getEntries returns one entries list built from
 * values() when the class loads, so every call gets the same instance.
 */
package cn.wandersnail.internal.api.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 初始化结果
 */
public enum InitResult {
    /**
     * 成功
     */
    SUCCESS, 
    /**
     * 本地库初始化失败
     */
    NATIVE_LIB_INIT_FAIL, 
    /**
     * 安全套件初始化失败
     */
    SECURITY_KITS_INIT_FAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<InitResult> getEntries() {
        return $ENTRIES;
    }
}
