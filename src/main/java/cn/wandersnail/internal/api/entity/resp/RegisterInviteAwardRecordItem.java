/*
 * Holds one invite reward entry: an id, the member days gained as a Float, a numeric reason code,
 * the user id and nickname, and a time as a Long.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * 邀请有奖奖励记录
 */
public final class RegisterInviteAwardRecordItem {
    /**
     * ID
     */
    @Nullable
    private Long id;
    /**
     * 获得的会员天数
     */
    @Nullable
    private Float days;
    /**
     * 原因
     */
    @Nullable
    private Integer reason;
    /**
     * 用户ID
     */
    @Nullable
    private String userId;
    /**
     * 昵称
     */
    @Nullable
    private String nickname;
    /**
     * 时间
     */
    @Nullable
    private Long time;

    /**
     * Float, so fractional days such as 0.5 can be stored; unboxing a null value throws
     * NullPointerException.
     */
    @Nullable
    public final Float getDays() {
        return days;
    }

    /**
     * Boxed Long; null when no id was set.
     */
    @Nullable
    public final Long getId() {
        return id;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    /**
     * Raw Integer code with no enum mapping in this class.
     */
    @Nullable
    public final Integer getReason() {
        return reason;
    }

    /**
     * Kept as a plain Long, not a Date; its unit is not recorded here.
     */
    @Nullable
    public final Long getTime() {
        return time;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setDays(@Nullable Float days) {
        this.days = days;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setReason(@Nullable Integer reason) {
        this.reason = reason;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
