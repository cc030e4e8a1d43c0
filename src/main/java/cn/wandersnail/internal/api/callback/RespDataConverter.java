/*
 * Base for turning a raw response string into a T: subclasses implement convert, while the
 * optional callback given at construction is kept unchanged and returned by getCallback.
 */
package cn.wandersnail.internal.api.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 响应数据转换器
 */
public abstract class RespDataConverter<T> {
    @Nullable
    private final RespDataCallback<T> callback;
    
    public RespDataConverter(@Nullable RespDataCallback<T> callback) {
        this.callback = callback;
    }

    @Nullable
    public final RespDataCallback<T> getCallback() {
        return callback;
    }
    
    @Nullable
    public abstract T convert(@NotNull String data);
}
