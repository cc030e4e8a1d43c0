/*
 * Nullable holder for score-submission settings: a VIP-day award count, an enabled flag, a list of
 * submitted-record entries and a success flag. Each setter stores its argument as is, and each
 * getter returns it unchanged.
 */
package cn.wandersnail.internal.api.entity.resp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ScoreSubmitConfig {
    @Nullable
    private Integer awardVipDays;
    @Nullable
    private Boolean enabled;
    @Nullable
    private List<ScoreSubmittedRecord> reviewRecords;
    @Nullable
    private Boolean successfullySubmitted;

    @Nullable
    public final Integer getAwardVipDays() {
        return awardVipDays;
    }

    @Nullable
    public final Boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public final List<ScoreSubmittedRecord> getReviewRecords() {
        return reviewRecords;
    }

    @Nullable
    public final Boolean getSuccessfullySubmitted() {
        return successfullySubmitted;
    }

    public final void setAwardVipDays(@Nullable Integer awardVipDays) {
        this.awardVipDays = awardVipDays;
    }

    public final void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The list is kept by reference, not copied, so later changes made through the caller's list
     * show up in getReviewRecords, and a null list stays null.
     */
    public final void setReviewRecords(@Nullable List<ScoreSubmittedRecord> reviewRecords) {
        this.reviewRecords = reviewRecords;
    }

    public final void setSuccessfullySubmitted(@Nullable Boolean successfullySubmitted) {
        this.successfullySubmitted = successfullySubmitted;
    }
}
