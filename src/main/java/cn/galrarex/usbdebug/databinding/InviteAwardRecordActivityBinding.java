package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.invicode.InviteAwardRecordViewModel;

/** The award records screen: list (r), toolbar (s) and its viewModel variable. */
public abstract class InviteAwardRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView r;
    @NonNull
    public final androidx.appcompat.widget.Toolbar s;

    @Nullable
    protected InviteAwardRecordViewModel mViewModel;

    protected InviteAwardRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView r, androidx.appcompat.widget.Toolbar s) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.s = s;
    }

    public abstract void setViewModel(@Nullable InviteAwardRecordViewModel viewModel);

    @Nullable
    public InviteAwardRecordViewModel getViewModel() {
        return mViewModel;
    }
}
