/*
 * Declares the e-mail sign-in screen's binding: final fields for the views that code reaches
 * directly, and the EmailLoginViewModel it binds. The constructor only stores views that its
 * subclass has already found. EmailLoginActivityBindingImpl is the subclass that supplies them and
 * implements setViewModel. inflate creates the binding for the email_login_activity layout with
 * the default binding component and no parent, so the caller must put the root on screen itself.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.login.EmailLoginViewModel;

/** Holds the e-mail sign-in screen's views and its viewModel variable. */
public abstract class EmailLoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etEmail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPassword;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRegister;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvForget;

    /**
     * Written only by setViewModel and read by the text watchers and the binding pass; it is null
     * until a view model is set.
     */
    protected EmailLoginViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observed values the subclass registers.
     */
    protected EmailLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , androidx.appcompat.widget.AppCompatEditText etEmail
        , androidx.appcompat.widget.AppCompatEditText etPassword
        , cn.wandersnail.widget.textview.RoundTextView btnLogin
        , androidx.appcompat.widget.AppCompatTextView tvRegister
        , androidx.appcompat.widget.AppCompatTextView tvForget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.btnLogin = btnLogin;
        this.tvRegister = tvRegister;
        this.tvForget = tvForget;
    }

    public abstract void setViewModel(@Nullable EmailLoginViewModel viewModel);

    @Nullable
    public EmailLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Its one-argument form matches the inflate(LayoutInflater) that InternalDataBindingActivity
     * looks up by reflection.
     */
    @NonNull
    public static EmailLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<EmailLoginActivityBinding>inflateInternal(inflater, R.layout.email_login_activity, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
