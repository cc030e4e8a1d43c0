/*
 * Gives the fast-send detail view typed, non-null references to its five text views, so the caller
 * can fill in the command's name, encoding and text and handle close and send; no variables are
 * declared, so all content comes from the caller after inflate.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/**
 * Holds the fast-send detail dialog's views: close, send, and the command's text, encoding and name.
 */
public abstract class FastSendDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView btnClose;
    @NonNull
    public final android.widget.TextView btnSend;
    @NonNull
    public final android.widget.TextView tvCmd;
    @NonNull
    public final android.widget.TextView tvEncoding;
    @NonNull
    public final android.widget.TextView tvName;

    protected FastSendDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnClose,
        android.widget.TextView btnSend,
        android.widget.TextView tvCmd,
        android.widget.TextView tvEncoding,
        android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnSend = btnSend;
        this.tvCmd = tvCmd;
        this.tvEncoding = tvEncoding;
        this.tvName = tvName;
    }

    /**
     * Takes a parent and an attach flag, so it can be inflated for a dialog or into a container.
     * With attachToRoot true, the view is added to root at once.
     */
    @NonNull
    public static FastSendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FastSendDetailBinding>inflateInternal(inflater, R.layout.fast_send_detail, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
