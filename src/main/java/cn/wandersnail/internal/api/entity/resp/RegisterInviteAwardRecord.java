/*
 * Groups an invite reward total with its record items; totalDays is stored separately, so nothing
 * keeps it equal to the sum of the items' days.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 邀请有奖的奖励记录
 */
public final class RegisterInviteAwardRecord {
    /**
     * 奖励总天数
     */
    @Nullable
    private Float totalDays;
    /**
     * 记录
     */
    @Nullable
    private List<RegisterInviteAwardRecordItem> records;

    /**
     * Returns the list itself, not a copy; both null and empty are possible.
     */
    @Nullable
    public final List<RegisterInviteAwardRecordItem> getRecords() {
        return records;
    }

    @Nullable
    public final Float getTotalDays() {
        return totalDays;
    }

    public final void setRecords(@Nullable List<RegisterInviteAwardRecordItem> records) {
        this.records = records;
    }

    public final void setTotalDays(@Nullable Float totalDays) {
        this.totalDays = totalDays;
    }
}
