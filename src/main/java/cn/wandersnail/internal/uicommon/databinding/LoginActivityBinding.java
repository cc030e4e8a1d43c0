package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.login.LoginViewModel;

/**
 * Holds the sign-in screen's buttons: a BaiDu, b DouYin, c QQ, d WeChat, e close, f e-mail,
 * g Weibo; and its viewModel variable.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView a;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView b;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView c;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView d;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView e;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView f;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView g;

    protected LoginViewModel mViewModel;

    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView a
        , androidx.appcompat.widget.AppCompatTextView b
        , androidx.appcompat.widget.AppCompatTextView c
        , androidx.appcompat.widget.AppCompatTextView d
        , androidx.appcompat.widget.AppCompatImageView e
        , cn.wandersnail.widget.textview.RoundTextView f
        , androidx.appcompat.widget.AppCompatTextView g
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
