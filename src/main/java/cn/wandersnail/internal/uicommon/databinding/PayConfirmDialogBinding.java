/*
 * Declares the pay confirmation layout's binding: final fields for its close button, amount, pay
 * method and OK button, with no variables to set. inflate creates it from pay_confirm_dialog with
 * the default binding component and no parent, so the caller places the root itself. The
 * constructor only stores views that its subclass has already found.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** The pay confirmation's views: ivPayConfirmClose close, tvPayAmount amount, tvPayOk OK,
 * tvPayMethod pay method. */
public abstract class PayConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPayConfirmClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPayAmount;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView tvPayOk;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvPayMethod;

    /**
     * The views arrive in the order close, amount, OK, method.
     */
    protected PayConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivPayConfirmClose
        , androidx.appcompat.widget.AppCompatTextView tvPayAmount
        , cn.wandersnail.widget.textview.RoundTextView tvPayOk
        , androidx.appcompat.widget.AppCompatTextView tvPayMethod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPayConfirmClose = ivPayConfirmClose;
        this.tvPayAmount = tvPayAmount;
        this.tvPayOk = tvPayOk;
        this.tvPayMethod = tvPayMethod;
    }

    @NonNull
    public static PayConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent passed, the root gets no layout parameters from a container.
        return ViewDataBinding.<PayConfirmDialogBinding>inflateInternal(inflater, R.layout.pay_confirm_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
