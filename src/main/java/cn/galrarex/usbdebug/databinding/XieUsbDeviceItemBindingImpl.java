/*
 * Concrete binding for a device row. setVariable routes the devInfo id to setDevInfo, which stores
 * the item, raises the single dirty bit and asks for a rebind. executeBindings later clears the
 * bit and writes three texts from the stored item. The name falls back to the device path, and the
 * IDs are printed as four-digit hex. The driver line shows the driver class name with its
 * SerialDriver suffix cut, or a fixed unsupported notice when there is no driver.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Locale;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo;

/**
 * Shows the device's product name (or its path), its VID and PID in hex, and the driver with the
 * port number, or that the device is not supported.
 */
public class XieUsbDeviceItemBindingImpl extends XieUsbDeviceItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnDetail, 1);
        sViewsWithIds.put(R.id.tvDriver, 2);
        sViewsWithIds.put(R.id.tvIds, 3);
        sViewsWithIds.put(R.id.tvName, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XieUsbDeviceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private XieUsbDeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the library knows this binding did not take the variable.
        if (cn.galrarex.usbdebug.BR.devInfo == variableId) {
            setDevInfo((XieUsbDeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevInfo(@Nullable XieUsbDeviceInfo DevInfo) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // item.
        this.mDevInfo = DevInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.devInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A local copy keeps the item fixed for this pass even if setDevInfo runs on another
        // thread meanwhile.
        XieUsbDeviceInfo devInfo = mDevInfo;
        if (devInfo == null) {
            // With no item, the views keep whatever text they had, so a reused row shows old
            // values until an item is set.
            return;
        }
        String name = devInfo.getDevice().getProductName();
        // A null or empty product name falls back to getDeviceName.
        TextViewBindingAdapter.setText(this.tvName, name == null || name.isEmpty() ? devInfo.getDevice().getDeviceName() : name);
        // %04X pads to four uppercase hex digits: vendor 4660 and product 255 give "VID: 0x1234
        // PID: 0x00FF". The fixed locale keeps this output the same under any device locale.
        TextViewBindingAdapter.setText(this.tvIds, String.format(Locale.ENGLISH, "VID: 0x%04X  PID: 0x%04X",
                devInfo.getDevice().getVendorId(), devInfo.getDevice().getProductId()));
        // A driver class named AbcSerialDriver with port index 0 gives the driver label, then Abc,
        // then the port label and 0. A null driver gives the unsupported-device text.
        TextViewBindingAdapter.setText(this.tvDriver, devInfo.getDriver() == null ? "不支持的设备"
                : "驱动: " + devInfo.getDriver().getClass().getSimpleName().replace("SerialDriver", "") + "  端口: " + devInfo.getPortIndex());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): devInfo
    flag mapping end*/
}
