/*
 * Plain mutable record of one registration-invite entry: six nullable fields, each with a getter
 * and a setter that read or overwrite it directly, with no checks or conversion. The fields are
 * boxed Long or String, so an absent value stays null instead of becoming zero or empty.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

/**
 * The class declares no constructor, so the implicit no-argument one leaves all six fields null
 * until their setters run.
 */
public final class RegisterInviteRecord {
    @Nullable
    private Long id;
    @Nullable
    private String nickname;
    @Nullable
    private String pkgName;
    @Nullable
    private Long time;
    @Nullable
    private String unionId;
    @Nullable
    private String userId;

    @Nullable
    public final Long getId() {
        return id;
    }

    @Nullable
    public final String getNickname() {
        return nickname;
    }

    @Nullable
    public final String getPkgName() {
        return pkgName;
    }

    @Nullable
    public final Long getTime() {
        return time;
    }

    @Nullable
    public final String getUnionId() {
        return unionId;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setId(@Nullable Long id) {
        this.id = id;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setPkgName(@Nullable String pkgName) {
        this.pkgName = pkgName;
    }

    public final void setTime(@Nullable Long time) {
        this.time = time;
    }

    public final void setUnionId(@Nullable String unionId) {
        this.unionId = unionId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
