/*
 * Abstract typed handle on one row of the invite award list. inflate builds the concrete subclass
 * for invite_award_item, and the constructor keeps the days, reason and time text views as fields.
 * The item passed to setItem is held in mItem for the subclass to bind.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.RegisterInviteAwardRecordItem;

/** One award: the item's nickname, days, reason and time. */
public abstract class InviteAwardItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvDays;
    @NonNull
    public final android.widget.TextView tvReason;
    @NonNull
    public final android.widget.TextView tvTime;

    @Nullable
    protected RegisterInviteAwardRecordItem mItem;

    protected InviteAwardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView tvDays, android.widget.TextView tvReason, android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDays = tvDays;
        this.tvReason = tvReason;
        this.tvTime = tvTime;
    }

    public abstract void setItem(@Nullable RegisterInviteAwardRecordItem item);

    @Nullable
    public RegisterInviteAwardRecordItem getItem() {
        return mItem;
    }

    @NonNull
    public static InviteAwardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers pass the parent, which supplies layout params, and attachToRoot. The binding is
        // created through the default binding component.
        return ViewDataBinding.<InviteAwardItemBinding>inflateInternal(inflater, R.layout.invite_award_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
