/*
 * Holds an invitation code, three Float bonus-day amounts for inviter, inviter sign-in and
 * invitee, and a list of RegisterInviteRecord entries; all fields are optional with plain
 * accessors.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邀请有奖信息
 */
public final class RegisterInviteInfo {
    /**
     * 邀请码
     */
    @Nullable
    private String code;
    /**
     * 邀请者天数
     */
    @Nullable
    private Float inviterBonusVipDays;
    /**
     * 邀请者签到天数
     */
    @Nullable
    private Float inviterSignInBonusVipDays;
    /**
     * 受邀者天数
     */
    @Nullable
    private Float inviteeBonusVipDays;
    /**
     * 记录
     */
    @Nullable
    private List<RegisterInviteRecord> records;

    @Nullable
    public final String getCode() {
        return code;
    }

    /**
     * Float allows fractional days, but comparing results of arithmetic on it with == can fail
     * because of rounding.
     */
    @Nullable
    public final Float getInviteeBonusVipDays() {
        return inviteeBonusVipDays;
    }

    /**
     * Kept separate from inviterSignInBonusVipDays; no total of the two is computed here.
     */
    @Nullable
    public final Float getInviterBonusVipDays() {
        return inviterBonusVipDays;
    }

    @Nullable
    public final Float getInviterSignInBonusVipDays() {
        return inviterSignInBonusVipDays;
    }

    /**
     * Returns the list reference directly, so additions through it change this object's records.
     */
    @Nullable
    public final List<RegisterInviteRecord> getRecords() {
        return records;
    }

    public final void setCode(@Nullable String code) {
        this.code = code;
    }

    public final void setInviteeBonusVipDays(@Nullable Float inviteeBonusVipDays) {
        this.inviteeBonusVipDays = inviteeBonusVipDays;
    }

    public final void setInviterBonusVipDays(@Nullable Float inviterBonusVipDays) {
        this.inviterBonusVipDays = inviterBonusVipDays;
    }

    public final void setInviterSignInBonusVipDays(@Nullable Float inviterSignInBonusVipDays) {
        this.inviterSignInBonusVipDays = inviterSignInBonusVipDays;
    }

    /**
     * Replaces the reference; the old list is left untouched.
     */
    public final void setRecords(@Nullable List<RegisterInviteRecord> records) {
        this.records = records;
    }
}
