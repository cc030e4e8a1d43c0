/*
 * Holds the privacy screen's views as final public fields, set once by the subclass constructor
 * from the mapped views. The class declares no variables and no inflate method, so callers read
 * these fields and wire up the views themselves.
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
 * Holds the privacy screen's views: the policy and agreement links, the ad settings with their
 * three switches, and the container of the permission rows.
 */
public abstract class XieUsbPrivacyActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutAdSettings;
    @NonNull
    public final android.widget.LinearLayout layoutPermissions;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchAdUseLocation;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchPersonalAds;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchProgrammaticAds;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAgreement;
    @NonNull
    public final android.widget.TextView tvPolicy;

    /**
     * The order of the view arguments must match the order in which the subclass casts its
     * bindings slots 1–8.
     */
    protected XieUsbPrivacyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout layoutAdSettings,
        android.widget.LinearLayout layoutPermissions,
        androidx.appcompat.widget.SwitchCompat switchAdUseLocation,
        androidx.appcompat.widget.SwitchCompat switchPersonalAds,
        androidx.appcompat.widget.SwitchCompat switchProgrammaticAds,
        androidx.appcompat.widget.Toolbar toolbar,
        android.widget.TextView tvAgreement,
        android.widget.TextView tvPolicy) {
        // _localFieldCount is the number of observed LiveData slots; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAdSettings = layoutAdSettings;
        this.layoutPermissions = layoutPermissions;
        this.switchAdUseLocation = switchAdUseLocation;
        this.switchPersonalAds = switchPersonalAds;
        this.switchProgrammaticAds = switchProgrammaticAds;
        this.toolbar = toolbar;
        this.tvAgreement = tvAgreement;
        this.tvPolicy = tvPolicy;
    }
}
