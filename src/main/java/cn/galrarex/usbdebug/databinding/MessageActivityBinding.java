package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrarex.usbdebug.ui.msg.MessageViewModel;

/** The message centre: list (s) and toolbar (t). */
public abstract class MessageActivityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView s;
    @NonNull
    public final Toolbar t;

    @Nullable
    protected MessageViewModel mViewModel;

    protected MessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView s, Toolbar t) {
        super(_bindingComponent, _root, _localFieldCount);
        this.s = s;
        this.t = t;
    }

    public abstract void setViewModel(@Nullable MessageViewModel viewModel);

    @Nullable
    public MessageViewModel getViewModel() {
        return mViewModel;
    }
}
