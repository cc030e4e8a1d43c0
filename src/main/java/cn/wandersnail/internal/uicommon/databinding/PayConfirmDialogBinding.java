package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** The pay confirmation's views: r close, s amount, t OK, u pay method. */
public abstract class PayConfirmDialogBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView r;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView s;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView t;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView u;

    protected PayConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView r
        , androidx.appcompat.widget.AppCompatTextView s
        , cn.wandersnail.widget.textview.RoundTextView t
        , androidx.appcompat.widget.AppCompatTextView u
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
    }

    @NonNull
    public static PayConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PayConfirmDialogBinding>inflateInternal(inflater, R.layout.pay_confirm_dialog, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
