package cn.wandersnail.internal.api.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 有数据返回的响应结果回调
 */
public interface RespDataCallback<T> extends BaseRespCallback {
    /**
     * 响应结果
     * @param success 是否成功
     * @param code 错误码
     * @param msg 消息
     * @param data 数据，失败时为null
     */
    void onResponse(boolean success, int code, @NotNull String msg, @Nullable T data);
}
