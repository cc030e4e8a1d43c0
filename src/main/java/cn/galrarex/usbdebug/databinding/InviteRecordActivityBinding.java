package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The invite records screen: list (r), toolbar (s) and the empty label (t). */
public abstract class InviteRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView r;
    @NonNull
    public final androidx.appcompat.widget.Toolbar s;
    @NonNull
    public final android.widget.TextView t;

    protected InviteRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView r, androidx.appcompat.widget.Toolbar s, android.widget.TextView t) {
        super(_bindingComponent, _root, _localFieldCount);
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
