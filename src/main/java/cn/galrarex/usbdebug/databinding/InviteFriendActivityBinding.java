package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.invicode.InviteFriendViewModel;

/**
 * The invite screen: toolbar (u), copy (v), share to WeChat (w), award records (y), invite
 * records (z) and its viewModel variable.
 */
public abstract class InviteFriendActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar u;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView v;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView w;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView y;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView z;

    @Nullable
    protected InviteFriendViewModel mViewModel;

    protected InviteFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar u
        , cn.wandersnail.widget.textview.RoundTextView v
        , cn.wandersnail.widget.textview.RoundTextView w
        , androidx.appcompat.widget.AppCompatTextView y
        , androidx.appcompat.widget.AppCompatTextView z
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.u = u;
        this.v = v;
        this.w = w;
        this.y = y;
        this.z = z;
    }

    public abstract void setViewModel(@Nullable InviteFriendViewModel viewModel);

    @Nullable
    public InviteFriendViewModel getViewModel() {
        return mViewModel;
    }
}
