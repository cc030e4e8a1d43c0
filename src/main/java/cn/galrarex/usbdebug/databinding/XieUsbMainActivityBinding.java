/*
 * Declares the main screen's binding base type. It holds nine public views, each assigned once by
 * the protected constructor that a concrete subclass calls, and a view model slot filled through
 * the abstract setViewModel. The static inflate creates the layout with DataBindingUtil's default
 * component, while bind wraps a tree that is already inflated.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.main.XieUsbMainViewModel;

/**
 * The main screen: a drawer holding the device list with its top bar, and the left slide panel.
 */
public abstract class XieUsbMainActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;
    @NonNull
    public final android.widget.FrameLayout avatarLayout;
    @NonNull
    public final android.widget.ImageView btnAbout;
    @NonNull
    public final android.widget.ImageView btnSettings;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.FrameLayout leftSlideLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDevices;
    @NonNull
    public final android.widget.TextView tvLoginPrompt;

    /**
     * Stays null until a subclass assigns it; getViewModel returns this same reference.
     */
    @Nullable
    protected XieUsbMainViewModel mViewModel;

    /**
     * Parameters are positional, and three FrameLayouts and three ImageViews share types, so a
     * swap would still compile.
     */
    protected XieUsbMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout adContainer, android.widget.FrameLayout avatarLayout, android.widget.ImageView btnAbout,
        android.widget.ImageView btnSettings, androidx.drawerlayout.widget.DrawerLayout drawerLayout,
        android.widget.ImageView ivAvatar, android.widget.FrameLayout leftSlideLayout,
        androidx.recyclerview.widget.RecyclerView rvDevices, android.widget.TextView tvLoginPrompt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.avatarLayout = avatarLayout;
        this.btnAbout = btnAbout;
        this.btnSettings = btnSettings;
        this.drawerLayout = drawerLayout;
        this.ivAvatar = ivAvatar;
        this.leftSlideLayout = leftSlideLayout;
        this.rvDevices = rvDevices;
        this.tvLoginPrompt = tvLoginPrompt;
    }

    /**
     * Null is allowed; storing the model and scheduling a rebind are left to the concrete
     * subclass.
     */
    public abstract void setViewModel(@Nullable XieUsbMainViewModel viewModel);

    @Nullable
    public XieUsbMainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static XieUsbMainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params; with true,
        // the tree is added to it.
        return ViewDataBinding.<XieUsbMainActivityBinding>inflateInternal(inflater, R.layout.xie_usb_main_activity, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static XieUsbMainActivityBinding bind(@NonNull View view) {
        // ViewDataBinding's three-argument static bind returns the binding for this layout id,
        // which the cast narrows to this type.
        return (XieUsbMainActivityBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.xie_usb_main_activity);
    }
}
