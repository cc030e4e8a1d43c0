package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.register.RegisterResetEmailViewModel;

/** Holds the register / reset-password screen's views and its viewModel variable. */
public abstract class RegisterResetEmailActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSendCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnAction;

    protected RegisterResetEmailViewModel mViewModel;

    protected RegisterResetEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatTextView tvTitle
        , androidx.appcompat.widget.AppCompatEditText etEmail
        , androidx.appcompat.widget.AppCompatEditText etCode
        , androidx.appcompat.widget.AppCompatTextView tvSendCode
        , androidx.appcompat.widget.AppCompatEditText etPassword
        , cn.wandersnail.widget.textview.RoundTextView btnAction
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.etEmail = etEmail;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.etPassword = etPassword;
        this.btnAction = btnAction;
    }

    public abstract void setViewModel(@Nullable RegisterResetEmailViewModel viewModel);

    @Nullable
    public RegisterResetEmailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RegisterResetEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<RegisterResetEmailActivityBinding>inflateInternal(inflater, R.layout.register_reset_email_activity, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
