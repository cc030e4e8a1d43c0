/*
 * Abstract typed handle on the invite-code entry layout. It exposes the toolbar and close view as
 * final fields and holds the view model last passed to setViewModel. The concrete subclass reads
 * that view model when it rebinds and when the submit button is clicked.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.invicode.InputInviteCodeViewModel;

/** The invite-code entry screen: toolbar, close and its viewModel variable. */
public abstract class InputInviteCodeActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClose;

    @Nullable
    protected InputInviteCodeViewModel mViewModel;

    protected InputInviteCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView tvClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvClose = tvClose;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable InputInviteCodeViewModel viewModel);

    @Nullable
    public InputInviteCodeViewModel getViewModel() {
        return mViewModel;
    }
}
