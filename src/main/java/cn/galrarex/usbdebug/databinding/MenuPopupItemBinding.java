/*
 * Base binding for one menu popup row. It exposes the icon and title views and holds the
 * MenuPopup.MenuItem that the subclass renders.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.dialog.MenuPopup;

/** A row of the menu popup: its icon and its title, bound to item.title. */
public abstract class MenuPopupItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stored by the subclass's setItem and returned unchanged by getItem; null until an item is
     * set.
     */
    @Nullable
    protected MenuPopup.MenuItem mItem;

    protected MenuPopupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable MenuPopup.MenuItem item);

    @Nullable
    public MenuPopup.MenuItem getItem() {
        return mItem;
    }

    @NonNull
    public static MenuPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the row comes back detached and the XML
        // root's layout_ attributes are not turned into LayoutParams. Whoever adds the view
        // supplies its layout parameters.
        return ViewDataBinding.<MenuPopupItemBinding>inflateInternal(inflater, R.layout.menu_popup_item, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
