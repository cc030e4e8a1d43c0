/*
 * Abstract typed handle on the invite-friend layout. Its constructor stores the toolbar, the copy
 * and share buttons and the two record links as public final fields, where other code can reach
 * them. It keeps the view model set through setViewModel for the concrete subclass to bind.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.invicode.InviteFriendViewModel;

/**
 * The invite screen: toolbar, copy, share to WeChat (btnShare), award records, invite records
 * and its viewModel variable.
 */
public abstract class InviteFriendActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnCopy;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnShare;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAwardRecords;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvInviteRecords;

    @Nullable
    protected InviteFriendViewModel mViewModel;

    protected InviteFriendActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , cn.wandersnail.widget.textview.RoundTextView btnCopy
        , cn.wandersnail.widget.textview.RoundTextView btnShare
        , androidx.appcompat.widget.AppCompatTextView tvAwardRecords
        , androidx.appcompat.widget.AppCompatTextView tvInviteRecords
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
        this.tvAwardRecords = tvAwardRecords;
        this.tvInviteRecords = tvInviteRecords;
    }

    /**
     * The subclass stores the view model, marks the binding dirty and schedules a rebind that
     * re-reads all six LiveData fields.
     */
    public abstract void setViewModel(@Nullable InviteFriendViewModel viewModel);

    @Nullable
    public InviteFriendViewModel getViewModel() {
        return mViewModel;
    }
}
