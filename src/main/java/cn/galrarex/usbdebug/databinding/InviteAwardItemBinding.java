package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem;

/** One award: the item's nickname, days (q), reason (s) and time (t). */
public abstract class InviteAwardItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView q;
    @NonNull
    public final android.widget.TextView s;
    @NonNull
    public final android.widget.TextView t;

    @Nullable
    protected RegisterInviteAwardRecordItem mItem;

    protected InviteAwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView q, android.widget.TextView s, android.widget.TextView t) {
        super(_bindingComponent, _root, _localFieldCount);
        this.q = q;
        this.s = s;
        this.t = t;
    }

    public abstract void setItem(@Nullable RegisterInviteAwardRecordItem item);

    @Nullable
    public RegisterInviteAwardRecordItem getItem() {
        return mItem;
    }

    @NonNull
    public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<InviteAwardItemBinding>inflateInternal(inflater, R.layout.invite_award_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
