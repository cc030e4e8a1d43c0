/*
 * Holds typed references to six views of the dialog layout
 * R.layout.xie_usb_customer_service_dialog and offers static ways to create them. The inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal, and bind wraps a view that
 * is already inflated. The overloads without a component pass DataBindingUtil's default component.
 * The constructor only stores the views the subclass found, so the six fields are set once and
 * never change.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

public abstract class XieUsbCustomerServiceDialogBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView labelEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tip;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView copyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView emailText;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView feedbackButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks; the dialog
     * implementation passes 0.
     */
    protected XieUsbCustomerServiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView labelEmail, androidx.appcompat.widget.AppCompatTextView tip,
        cn.wandersnail.widget.textview.RoundTextView copyButton, androidx.appcompat.widget.AppCompatTextView emailText,
        cn.wandersnail.widget.textview.RoundTextView feedbackButton, androidx.appcompat.widget.AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelEmail = labelEmail;
        this.tip = tip;
        this.copyButton = copyButton;
        this.emailText = emailText;
        this.feedbackButton = feedbackButton;
        this.titleText = titleText;
    }

    @NonNull
    public static XieUsbCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. With attachToRoot true the inflated hierarchy is added to root;
        // otherwise root only supplies layout parameters.
        return ViewDataBinding.<XieUsbCustomerServiceDialogBinding>inflateInternal(inflater, R.layout.xie_usb_customer_service_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static XieUsbCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static XieUsbCustomerServiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to place the returned
        // root view itself.
        return ViewDataBinding.<XieUsbCustomerServiceDialogBinding>inflateInternal(inflater, R.layout.xie_usb_customer_service_dialog, null, false, component);
    }
    public static XieUsbCustomerServiceDialogBinding bind(@NonNull View view) {
        // view must be the root of a hierarchy inflated from this layout, because bind maps it
        // against R.layout.xie_usb_customer_service_dialog.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XieUsbCustomerServiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the base bind returning the binding class for this layout id.
        return (XieUsbCustomerServiceDialogBinding)bind(component, view, R.layout.xie_usb_customer_service_dialog);
    }
}
