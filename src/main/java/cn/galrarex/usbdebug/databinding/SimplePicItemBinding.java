/*
 * Base binding for the simple picture item, exposing its single image view. Both inflate overloads
 * use simple_pic_item and the default binding component.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of simple_pic_item, reached through the fields. */
public abstract class SimplePicItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivPic;

    protected SimplePicItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
    }

    @NonNull
    public static SimplePicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and attachToRoot false, so the item comes back detached
        // and without LayoutParams from its XML root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimplePicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies LayoutParams; with true,
        // the item is also added to it.
        return ViewDataBinding.<SimplePicItemBinding>inflateInternal(inflater, R.layout.simple_pic_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
