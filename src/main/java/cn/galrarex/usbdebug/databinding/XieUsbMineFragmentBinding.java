/*
 * Declares the drawer fragment's view references and its view-model variable. The subclass passes
 * in the views through the constructor and implements setViewModel, and inflate builds the
 * concrete binding from xie_usb_mine_fragment.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.mine.XieUsbMineViewModel;

/**
 * The "mine" drawer: avatar, close, menu list (rvMenu), log out (btnLogout) and the VIP line
 * (tvVipState).
 */
public abstract class XieUsbMineFragmentBinding extends ViewDataBinding {
    /**
     * These fields are filled once by the subclass constructor from the mapped views and stay
     * fixed for the binding's life.
     */
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMenu;
    @NonNull
    public final android.widget.TextView btnLogout;
    @NonNull
    public final android.widget.TextView tvVipState;

    /**
     * Written only by setViewModel in the subclass; getViewModel returns it as is, and it is null
     * until a model is set.
     */
    @Nullable
    protected XieUsbMineViewModel mViewModel;

    protected XieUsbMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivAvatar, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rvMenu,
        android.widget.TextView btnLogout, android.widget.TextView tvVipState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.rvMenu = rvMenu;
        this.btnLogout = btnLogout;
        this.tvVipState = tvVipState;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable XieUsbMineViewModel viewModel);

    @Nullable
    public XieUsbMineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static XieUsbMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true the inflated layout is added
        // to root; otherwise root only supplies layout params.
        return ViewDataBinding.<XieUsbMineFragmentBinding>inflateInternal(inflater, R.layout.xie_usb_mine_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
