/*
 * Declares one drawer menu row's icon view and its two variables, item and showDivider. The
 * subclass implements the setters, and inflate creates the binding from xie_usb_mine_item with the
 * default binding component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.entity.XieUsbMineItem;

/** One menu row of the drawer: icon, the item's title and value, and a divider. */
public abstract class XieUsbMineItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;

    /**
     * Null until setItem is called; getItem returns the stored value unchanged.
     */
    @Nullable
    protected XieUsbMineItem mItem;
    /**
     * Boxed, so it can be null; the subclass treats null as false when it sets the divider's
     * visibility.
     */
    @Nullable
    protected Boolean mShowDivider;

    protected XieUsbMineItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
    }

    /**
     * Implementations store the value, set its dirty bit and request a rebind.
     */
    public abstract void setItem(@Nullable XieUsbMineItem item);

    @Nullable
    public XieUsbMineItem getItem() {
        return mItem;
    }

    public abstract void setShowDivider(@Nullable Boolean showDivider);

    @Nullable
    public Boolean getShowDivider() {
        return mShowDivider;
    }

    @NonNull
    public static XieUsbMineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<XieUsbMineItemBinding>inflateInternal(inflater, R.layout.xie_usb_mine_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
