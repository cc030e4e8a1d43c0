/*
 * Declares one recommended-app row's icon view and its app variable. The subclass implements
 * setApp, and inflate builds the binding from xie_usb_recommend_app_item with the default binding
 * component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.api.entity.resp.RecommendApp;

/** One recommended app: its icon and name. */
public abstract class XieUsbRecommendAppItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    /**
     * Null until setApp is called; getApp returns the stored value unchanged.
     */
    @Nullable
    protected RecommendApp mApp;

    protected XieUsbRecommendAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    /**
     * The implementation stores the app, sets its dirty bit and requests a rebind.
     */
    public abstract void setApp(@Nullable RecommendApp app);

    @Nullable
    public RecommendApp getApp() {
        return mApp;
    }

    @NonNull
    public static XieUsbRecommendAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; a list adapter would normally pass
        // false.
        return ViewDataBinding.<XieUsbRecommendAppItemBinding>inflateInternal(inflater, R.layout.xie_usb_recommend_app_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
