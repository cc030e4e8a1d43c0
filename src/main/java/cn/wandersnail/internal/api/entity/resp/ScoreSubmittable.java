/*
 * Nullable triple of an error code, an error message and a submittable flag, each read and written
 * directly through its getter and setter. The boxed types let an absent code or flag stay null
 * instead of defaulting to 0 or false.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

public final class ScoreSubmittable {
    @Nullable
    private Integer errCode;
    @Nullable
    private String errMsg;
    @Nullable
    private Boolean submittable;

    @Nullable
    public final Integer getErrCode() {
        return errCode;
    }

    @Nullable
    public final String getErrMsg() {
        return errMsg;
    }

    @Nullable
    public final Boolean getSubmittable() {
        return submittable;
    }

    public final void setErrCode(@Nullable Integer errCode) {
        this.errCode = errCode;
    }

    public final void setErrMsg(@Nullable String errMsg) {
        this.errMsg = errMsg;
    }

    public final void setSubmittable(@Nullable Boolean submittable) {
        this.submittable = submittable;
    }
}
