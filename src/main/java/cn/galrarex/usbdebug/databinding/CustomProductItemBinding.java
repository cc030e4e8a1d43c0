/*
 * Declares one custom product row's binding: public delete icon, PID and VID views for the
 * adapter, and a data variable whose driver the subclass writes into a view that is not exposed
 * here.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.data.entity.CustomProduct;

/**
 * One custom product row: the delete button, the PID, the VID; the driver is bound from the
 * data variable.
 */
public abstract class CustomProductItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.TextView tvPid;
    @NonNull
    public final android.widget.TextView tvVid;

    /**
     * The row's product. Set it through setData, so the subclass can mark the driver text dirty.
     */
    @Nullable
    protected CustomProduct mData;

    protected CustomProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView ivDelete, android.widget.TextView tvPid, android.widget.TextView tvVid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDelete = ivDelete;
        this.tvPid = tvPid;
        this.tvVid = tvVid;
    }

    public abstract void setData(@Nullable CustomProduct data);

    @Nullable
    public CustomProduct getData() {
        return mData;
    }

    /**
     * Adapters pass the row's parent with attachToRoot false, so the parent supplies the layout
     * params while RecyclerView does the attaching.
     */
    @NonNull
    public static CustomProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CustomProductItemBinding>inflateInternal(inflater, R.layout.custom_product_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
