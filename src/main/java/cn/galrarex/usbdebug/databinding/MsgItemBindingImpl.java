/*
 * Renders a LocalMessage into a message row. setMsg stores it, sets flag 0 and schedules a rebind.
 * executeBindings then writes the title and content into two id-less TextViews and switches
 * tvMarkRead's visibility from the read state. tvTime is mapped by id for callers and is not
 * written here.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.data.entity.LocalMessage;

/** Shows msg.title and msg.content; the unread mark while msg.hasRead is not true. */
public class MsgItemBindingImpl extends MsgItemBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 4 is registered by id. Slots 1 to 3 are the title, tvMarkRead and content
        // views, found by binding tag, for five slots with the root.
        sViewsWithIds.put(R.id.tvTime, 4);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;

    public MsgItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MsgItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // tvMarkRead is both exposed and bound, so its tag is cleared here like the other bound
        // views.
        this.tvMarkRead.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.msg == variableId) {
            setMsg((LocalMessage) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMsg(@Nullable LocalMessage Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.msg);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        LocalMessage msg = mMsg;
        // A null message clears both text views.
        TextViewBindingAdapter.setText(mboundView1, msg != null ? msg.getTitle() : null);
        TextViewBindingAdapter.setText(mboundView3, msg != null ? msg.getContent() : null);
        // safeUnbox turns a null hasRead into false, so a message with no read state counts as
        // unread. Null or false shows the mark, true hides it, and a null message hides it.
        tvMarkRead.setVisibility(msg != null && !safeUnbox(msg.getHasRead()) ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg or invalidateAll
    flag mapping end*/
}
