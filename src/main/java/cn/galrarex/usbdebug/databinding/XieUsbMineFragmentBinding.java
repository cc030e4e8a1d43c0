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
 * The "mine" drawer: avatar (a), close (b), menu list (d), log out (f) and the VIP line (g).
 */
public abstract class XieUsbMineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView a;
    @NonNull
    public final android.widget.ImageView b;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView d;
    @NonNull
    public final android.widget.TextView f;
    @NonNull
    public final android.widget.TextView g;

    @Nullable
    protected XieUsbMineViewModel mViewModel;

    protected XieUsbMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView a, android.widget.ImageView b, androidx.recyclerview.widget.RecyclerView d,
        android.widget.TextView f, android.widget.TextView g) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.d = d;
        this.f = f;
        this.g = g;
    }

    public abstract void setViewModel(@Nullable XieUsbMineViewModel viewModel);

    @Nullable
    public XieUsbMineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static XieUsbMineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbMineFragmentBinding>inflateInternal(inflater, R.layout.xie_usb_mine_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
