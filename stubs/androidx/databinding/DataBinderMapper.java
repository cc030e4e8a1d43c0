// Stand-in for the androidx data-binding runtime (not served): called members only.
package androidx.databinding;

import android.view.View;

/**
 * Makes the binding for an inflated layout. The app provides one subclass,
 * cn.galrarex.usbdebug.DataBinderMapperImpl, which DataBindingUtil loads by name.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
