package cn.wandersnail.internal.api.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 无数据返回的响应结果回调
 */
public interface SimpleRespCallback extends BaseRespCallback {
    /**
     * 响应结果
     * @param success 是否成功
     * @param errCode 错误码
     * @param message 消息
     */
    void onResponse(boolean success, int errCode, @NotNull String message);

    /**
     * Empty nested class with no members; nothing in the interface uses it.
     */
    final class DefaultImpls {}
}
