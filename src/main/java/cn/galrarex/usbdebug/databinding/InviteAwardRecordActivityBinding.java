/*
 * Abstract typed handle on the award records layout. It exposes the list and toolbar as final
 * fields and keeps the view model given to setViewModel, which the concrete subclass reads to show
 * the total days.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.invicode.InviteAwardRecordViewModel;

/** The award records screen: list (recyclerView), toolbar and its viewModel variable. */
public abstract class InviteAwardRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Nullable
    protected InviteAwardRecordViewModel mViewModel;

    protected InviteAwardRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * The subclass stores the view model and schedules a rebind. The list itself is not bound here
     * and is filled by other code.
     */
    public abstract void setViewModel(@Nullable InviteAwardRecordViewModel viewModel);

    @Nullable
    public InviteAwardRecordViewModel getViewModel() {
        return mViewModel;
    }
}
