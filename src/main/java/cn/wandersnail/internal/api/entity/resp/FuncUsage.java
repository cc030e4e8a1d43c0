/*
 * Records usage of one named feature for one package: a name, a package, a last-update Date and a
 * count, all optional and set through plain setters.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

/**
 * 功能使用
 */
public final class FuncUsage {
    /**
     * 功能名称
     */
    @Nullable
    private String funcName;
    /**
     * 包名
     */
    @Nullable
    private String pkgName;
    /**
     * 最近更新时间
     */
    @Nullable
    private Date updateTime;
    /**
     * 使用次数
     */
    @Nullable
    private Integer useCount;

    @Nullable
    public final String getFuncName() {
        return funcName;
    }

    @Nullable
    public final String getPkgName() {
        return pkgName;
    }

    /**
     * Returns the mutable Date itself, so calling setTime on the result changes this record.
     */
    @Nullable
    public final Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Boxed Integer; a missing count is null rather than 0, so add to it only after a null check.
     */
    @Nullable
    public final Integer getUseCount() {
        return useCount;
    }

    public final void setFuncName(@Nullable String funcName) {
        this.funcName = funcName;
    }

    public final void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setUpdateTime(@Nullable Date updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUseCount(@Nullable Integer useCount) {
        this.useCount = useCount;
    }
}
