/*
 * Base binding for one message row. It exposes the read-mark label and the time label and holds
 * the LocalMessage that the subclass renders.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.data.entity.LocalMessage;

/** One message row: the unread mark that marks it read (tvMarkRead) and its time. */
public abstract class MsgItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMarkRead;
    @NonNull
    public final TextView tvTime;

    /**
     * Assigned by the subclass's setMsg and returned by getMsg; null until a message is set.
     */
    @Nullable
    protected LocalMessage mMsg;

    protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMarkRead, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMarkRead = tvMarkRead;
        this.tvTime = tvTime;
    }

    public abstract void setMsg(@Nullable LocalMessage msg);

    @Nullable
    public LocalMessage getMsg() {
        return mMsg;
    }

    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row takes its LayoutParams from root but is not added to
        // it.
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
