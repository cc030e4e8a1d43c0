/*
 * Base binding for one row of the invitee list. It exposes the time label for callers to fill and
 * keeps the RegisterInviteRecord that the subclass's setItem stores and renders.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord;

/** One invited friend: the item's nickname and the time. */
public abstract class InviteeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTime;

    /**
     * Written by the subclass's setItem and read back by getItem; null until an item is set.
     */
    @Nullable
    protected RegisterInviteRecord mItem;

    protected InviteeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
    }

    public abstract void setItem(@Nullable RegisterInviteRecord item);

    @Nullable
    public RegisterInviteRecord getItem() {
        return mItem;
    }

    @NonNull
    public static InviteeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates invitee_item with the default binding component, adding it to root only when
        // attachToRoot is true.
        return ViewDataBinding.<InviteeItemBinding>inflateInternal(inflater, R.layout.invitee_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
