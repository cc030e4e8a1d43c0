/*
 * Abstract binding for the ad_explanation_dialog layout. It exposes the layout's four views that
 * have ids as final fields, each set once by the constructor. Both inflate methods pass the layout
 * id and the default binding component to ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the matching binding subclass.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of ad_explanation_dialog, reached through the fields. */
public abstract class AdExplanationDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnOk;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView tvContent;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * AdExplanationDialogBindingImpl passes 0.
     */
    protected AdExplanationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnOk, android.widget.LinearLayout layoutContent, android.widget.ScrollView scrollView, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.layoutContent = layoutContent;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout_ attributes on the layout's root, so
        // the dialog must size its content itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdExplanationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AdExplanationDialogBinding>inflateInternal(inflater, R.layout.ad_explanation_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
