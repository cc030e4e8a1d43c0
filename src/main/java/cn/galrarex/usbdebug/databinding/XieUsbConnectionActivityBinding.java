/*
 * Declares the connection screen's binding base type. It holds twenty-two public view references,
 * each assigned once by the protected constructor that a concrete subclass calls, plus a view
 * model slot that subclasses fill through the abstract setViewModel. Every static inflate overload
 * funnels into ViewDataBinding.inflateInternal with this layout id, either under a given parent or
 * detached. The bind overloads wrap an already inflated tree instead. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the connection screen's views, in the order XieUsbConnectionActivityBindingImpl passes
 * them, and its viewModel variable.
 */
public abstract class XieUsbConnectionActivityBinding extends ViewDataBinding {

    /**
     * Every view field is final and public. A layout change that renames or drops one of these
     * views needs the field, the constructor parameter and the subclass's cast changed together.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox hideDataCheckBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox showTimestampCheckBox;
    @NonNull
    public final android.widget.RadioGroup encodingGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText splitDelayEdit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCusKeyClose;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout layoutAppBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCusKeys;
    @NonNull
    public final android.widget.ListView lv;
    @NonNull
    public final android.widget.RadioButton rbAscii;
    @NonNull
    public final android.widget.RadioButton rbHex;
    @NonNull
    public final android.widget.RadioButton rbUtf8;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.kyleduo.switchbutton.SwitchButton dtrSwitch;
    @NonNull
    public final com.kyleduo.switchbutton.SwitchButton rtsSwitch;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView printStateButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCusKeyTitle;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView sendButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEditCusKeys;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView saveButton;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView connectedActionButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSplitDelay;

    /**
     * Stays null until a subclass assigns it; getViewModel hands back this same reference.
     */
    protected cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel mViewModel;

    /**
     * Parameters are positional, and several share a type: two checkboxes, three radio buttons,
     * two switches, four round text views and three text views. A subclass passing them out of
     * order would still compile.
     */
    protected XieUsbConnectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox hideDataCheckBox
        , androidx.appcompat.widget.AppCompatCheckBox showTimestampCheckBox
        , android.widget.RadioGroup encodingGroup
        , androidx.appcompat.widget.AppCompatEditText splitDelayEdit
        , androidx.appcompat.widget.AppCompatImageView ivCusKeyClose
        , com.google.android.material.appbar.AppBarLayout layoutAppBar
        , androidx.constraintlayout.widget.ConstraintLayout layoutCusKeys
        , android.widget.ListView lv
        , android.widget.RadioButton rbAscii
        , android.widget.RadioButton rbHex
        , android.widget.RadioButton rbUtf8
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.kyleduo.switchbutton.SwitchButton dtrSwitch
        , com.kyleduo.switchbutton.SwitchButton rtsSwitch
        , androidx.appcompat.widget.Toolbar toolbar
        , cn.wandersnail.widget.textview.RoundTextView printStateButton
        , androidx.appcompat.widget.AppCompatTextView tvCusKeyTitle
        , cn.wandersnail.widget.textview.RoundTextView sendButton
        , androidx.appcompat.widget.AppCompatTextView tvEditCusKeys
        , cn.wandersnail.widget.textview.RoundTextView saveButton
        , cn.wandersnail.widget.textview.RoundTextView connectedActionButton
        , androidx.appcompat.widget.AppCompatTextView tvSplitDelay) {
        // The local field count lets ViewDataBinding size its listener tracking for the observable
        // fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.hideDataCheckBox = hideDataCheckBox;
        this.showTimestampCheckBox = showTimestampCheckBox;
        this.encodingGroup = encodingGroup;
        this.splitDelayEdit = splitDelayEdit;
        this.ivCusKeyClose = ivCusKeyClose;
        this.layoutAppBar = layoutAppBar;
        this.layoutCusKeys = layoutCusKeys;
        this.lv = lv;
        this.rbAscii = rbAscii;
        this.rbHex = rbHex;
        this.rbUtf8 = rbUtf8;
        this.recyclerView = recyclerView;
        this.dtrSwitch = dtrSwitch;
        this.rtsSwitch = rtsSwitch;
        this.toolbar = toolbar;
        this.printStateButton = printStateButton;
        this.tvCusKeyTitle = tvCusKeyTitle;
        this.sendButton = sendButton;
        this.tvEditCusKeys = tvEditCusKeys;
        this.saveButton = saveButton;
        this.connectedActionButton = connectedActionButton;
        this.tvSplitDelay = tvSplitDelay;
    }

    /**
     * The annotation allows null; storing the model and scheduling a rebind are left to the
     * concrete subclass.
     */
    public abstract void setViewModel(@Nullable cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel);

    @Nullable
    public cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static XieUsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with DataBindingUtil's default component,
        // which is null unless one was set globally.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the root only supplies layout params; with
        // true, the inflated tree is added to it.
        return ViewDataBinding.<XieUsbConnectionActivityBinding>inflateInternal(inflater, R.layout.xie_usb_connection_activity, root, attachToRoot, component);
    }
    @NonNull
    public static XieUsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form, forwarding to the deprecated overload below with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbConnectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false leaves the root without parent layout params
        // until it is added somewhere.
        return ViewDataBinding.<XieUsbConnectionActivityBinding>inflateInternal(inflater, R.layout.xie_usb_connection_activity, null, false, component);
    }
    public static XieUsbConnectionActivityBinding bind(@NonNull View view) {
        // Wraps a view tree that is already inflated rather than creating one, again using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XieUsbConnectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The unqualified bind here resolves by its three arguments to ViewDataBinding's static
        // bind(Object, View, int). It does not resolve to the two-argument overload in this class,
        // so it does not recurse.
        return (XieUsbConnectionActivityBinding)bind(component, view, R.layout.xie_usb_connection_activity);
    }
}
