/*
 * Plain mutable holder for an app version record with three optional fields; each getter returns
 * its field and each setter overwrites it without checks.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 应用版本信息
 */
public final class AppVersion {
    /**
     * 更新时间
     */
    @Nullable
    private String updateTime;
    /**
     * 版本code
     */
    @Nullable
    private Integer versionCode;
    /**
     * 版本名称
     */
    @Nullable
    private String versionName;

    @Nullable
    public final String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns a boxed Integer; comparing versions as int unboxes it and throws
     * NullPointerException when no code was set.
     */
    @Nullable
    public final Integer getVersionCode() {
        return versionCode;
    }

    @Nullable
    public final String getVersionName() {
        return versionName;
    }

    public final void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVersionCode(@Nullable Integer versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }
}
