/*
 * Extends Resp with one nullable SecurityKits payload, which the setter stores and the getter
 * returns by reference without copying.
 */
package cn.wandersnail.internal.api.entity.resp;

import org.jetbrains.annotations.Nullable;

public final class SecurityKitsResp extends Resp {
    @Nullable
    private SecurityKits data;

    public SecurityKitsResp() {
    }

    @Nullable
    public final SecurityKits getData() {
        return data;
    }

    public final void setData(@Nullable SecurityKits data) {
        this.data = data;
    }
}
