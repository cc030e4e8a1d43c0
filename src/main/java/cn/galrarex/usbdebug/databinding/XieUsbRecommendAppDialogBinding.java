/*
 * Holds the recommend-app dialog's list and its two buttons as fields set once by the subclass
 * constructor. The static inflate methods build the binding from xie_usb_recommend_app_dialog with
 * the default binding component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of xie_usb_recommend_app_dialog, reached through the fields. */
public abstract class XieUsbRecommendAppDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApps;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnExit;

    /**
     * _localFieldCount is the number of observed LiveData slots; the view arguments must follow
     * the subclass's slot order 1–3.
     */
    protected XieUsbRecommendAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvApps, android.widget.TextView btnCancel, android.widget.TextView btnExit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvApps = rvApps;
        this.btnCancel = btnCancel;
        this.btnExit = btnExit;
    }

    @NonNull
    public static XieUsbRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XieUsbRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is given, it supplies the layout params even if attachToRoot is false.
        return ViewDataBinding.<XieUsbRecommendAppDialogBinding>inflateInternal(inflater, R.layout.xie_usb_recommend_app_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
