/*
 * Declares the sign-in screen's binding: final fields for its sign-in choices and close button,
 * and the LoginViewModel it binds. The constructor stores views that its subclass has found.
 * LoginActivityBindingImpl is the subclass; it implements setViewModel and decides which choices
 * show. inflate creates the binding for the login_activity layout with the default binding
 * component and no parent, so the caller puts the root on screen.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.login.LoginViewModel;

/**
 * Holds the sign-in screen's buttons: tvBaiDu BaiDu, tvDouYin DouYin, tvQq QQ, tvWeiXin WeChat,
 * ivClose close, btnEmailLogin e-mail, tvWeiBo Weibo; and its viewModel variable.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBaiDu;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDouYin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvQq;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeiXin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnEmailLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWeiBo;

    /**
     * Set by setViewModel; while it is null, the box and link listeners record nothing and call
     * nothing.
     */
    protected LoginViewModel mViewModel;

    /**
     * The subclass passes the close button from slot 10 fifth, between the platform buttons of
     * slots 1 to 4 and the e-mail button of slot 5.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView tvBaiDu
        , androidx.appcompat.widget.AppCompatTextView tvDouYin
        , androidx.appcompat.widget.AppCompatTextView tvQq
        , androidx.appcompat.widget.AppCompatTextView tvWeiXin
        , androidx.appcompat.widget.AppCompatImageView ivClose
        , cn.wandersnail.widget.textview.RoundTextView btnEmailLogin
        , androidx.appcompat.widget.AppCompatTextView tvWeiBo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBaiDu = tvBaiDu;
        this.tvDouYin = tvDouYin;
        this.tvQq = tvQq;
        this.tvWeiXin = tvWeiXin;
        this.ivClose = ivClose;
        this.btnEmailLogin = btnEmailLogin;
        this.tvWeiBo = tvWeiBo;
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
