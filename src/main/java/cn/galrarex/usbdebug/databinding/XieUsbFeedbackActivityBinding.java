/*
 * Declares the feedback screen's binding base type: four public views, each assigned once by the
 * protected constructor that a concrete subclass calls. It declares no variables and no static
 * inflate or bind, so instances come only from a subclass.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holds the feedback screen's views. */
public abstract class XieUsbFeedbackActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etContact;
    @NonNull
    public final cn.wandersnail.widget.textview.RoundTextView btnSubmit;

    /**
     * Parameters are positional; etContent and etContact share a type, so swapping them would
     * still compile.
     */
    protected XieUsbFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatEditText etContent,
        androidx.appcompat.widget.AppCompatEditText etContact, cn.wandersnail.widget.textview.RoundTextView btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.etContent = etContent;
        this.etContact = etContact;
        this.btnSubmit = btnSubmit;
    }
}
