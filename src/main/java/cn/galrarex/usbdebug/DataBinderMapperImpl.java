package cn.galrarex.usbdebug;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Tells data binding which binding class serves a layout. DataBindingUtil loads this class by name.
 * A row is a layout's file name and its *BindingImpl class, whose constructor takes
 * (DataBindingComponent, View). The layout's root must carry android:tag="layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String[][] LAYOUTS = {
            {"xie_usb_connection_activity", "cn.galrarex.usbdebug.databinding.XieUsbConnectionActivityBindingImpl"},
            {"xie_usb_customer_service_dialog", "cn.galrarex.usbdebug.databinding.XieUsbCustomerServiceDialogBindingImpl"},
            {"xie_usb_device_info_activity", "cn.galrarex.usbdebug.databinding.XieUsbDeviceInfoActivityBindingImpl"},
            {"purchase_goods_activity", "cn.wandersnail.internal.uicommon.databinding.PurchaseGoodsActivityBindingImpl"},
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // layout/NAME_0, or layout-QUALIFIERS/NAME_0 for a variant of the layout
        if (!tag.toString().startsWith("layout") || !tag.toString().endsWith("/" + name + "_0")) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        for (String[] row : LAYOUTS) {
            if (row[0].equals(name)) {
                try {
                    return (ViewDataBinding) Class.forName(row[1])
                            .getConstructor(DataBindingComponent.class, View.class)
                            .newInstance(bindingComponent, view);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot make the binding of " + name, e);
                }
            }
        }
        throw new IllegalArgumentException("No binding class for layout " + name);
    }
}
