/*
 * Declares the binding for one custom key view: it has no typed view fields, only the item
 * variable holding the command whose name the subclass displays, and inflate takes a parent and an
 * attach flag.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend;

/**
 * A key of the terminal's custom-keys panel; variable item, the command it sends.
 */
public abstract class CusKeyItemBinding extends ViewDataBinding {

    /**
     * Carries no nullable annotation, yet setItem accepts null and getItem may return it.
     */
    protected XieUsbFastSend mItem;

    protected CusKeyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable XieUsbFastSend item);

    @Nullable
    public XieUsbFastSend getItem() {
        return mItem;
    }

    @NonNull
    public static CusKeyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CusKeyItemBinding>inflateInternal(inflater, R.layout.cus_key_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
