/*
 * Holds direct references to the invite records screen's list, toolbar and empty label. The
 * concrete subclass hands these in once the layout has been mapped, so callers reach the views
 * without looking them up by id.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The invite records screen: list (recyclerView), toolbar and the empty label (tvEmpty). */
public abstract class InviteRecordActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * The fields are final and set only here, so they point at the same views for the binding's
     * whole life.
     */
    protected InviteRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvEmpty = tvEmpty;
    }
}
