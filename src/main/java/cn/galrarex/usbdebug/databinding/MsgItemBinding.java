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

/** One message row: the unread mark that marks it read (t) and its time (u). */
public abstract class MsgItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView t;
    @NonNull
    public final TextView u;

    @Nullable
    protected LocalMessage mMsg;

    protected MsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView t, TextView u) {
        super(_bindingComponent, _root, _localFieldCount);
        this.t = t;
        this.u = u;
    }

    public abstract void setMsg(@Nullable LocalMessage msg);

    @Nullable
    public LocalMessage getMsg() {
        return mMsg;
    }

    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<MsgItemBinding>inflateInternal(inflater, R.layout.msg_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
