/*
 * Declares the binding of one pay-method row: final fields for its icon and badge views, and the
 * PayMethodItem it shows. The item is set through setItem, which a subclass implements, and is
 * read back with getItem. inflate takes a parent and an attach flag, so a row can be built against
 * the container that will hold it.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.vip.PayMethodItem;

/** One pay-method row: icon, the item's title, a badge, and whether it is the chosen one. */
public abstract class PayMethodItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final android.widget.TextView badge;

    /**
     * Null until setItem runs.
     */
    @Nullable
    protected PayMethodItem mItem;

    protected PayMethodItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivIcon
        , android.widget.TextView badge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.badge = badge;
    }

    public abstract void setItem(@Nullable PayMethodItem item);

    @Nullable
    public PayMethodItem getItem() {
        return mItem;
    }

    @NonNull
    public static PayMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the root take layout parameters from it even when attachToRoot
        // is false.
        return ViewDataBinding.<PayMethodItemBinding>inflateInternal(inflater, R.layout.pay_method_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
