/*
 * Drives the message centre's empty-state label from the view model's LiveData list. setViewModel
 * stores the model and sets flag 0; executeBindings then fetches getMessages(), registers it in
 * observed slot 0 and sets the label's visibility. When that LiveData emits, onFieldChange sets
 * the same flag, so the next rebind recomputes visibility. LiveData updates reach the binding only
 * after a lifecycle owner has been set on it.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.data.entity.LocalMessage;
import cn.galrarex.usbdebug.ui.msg.MessageViewModel;

import java.util.List;

/** The empty label shows while viewModel.messages is empty. */
public class MessageActivityBindingImpl extends MessageActivityBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and list take slots 2 and 3. Slot 1 is the id-less label, which mapBindings
        // finds by its binding tag.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final TextView mboundView1;

    public MessageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MessageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: messages
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Slot 1 holds the empty label; like the root, its layout tag is cleared once it has been
        // mapped.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (BR.viewModel == variableId) {
            setViewModel((MessageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported with fieldId 0 sets flag 0 and returns true, which asks the base class
        // to rebind; other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        MessageViewModel viewModel = mViewModel;
        LiveData<List<LocalMessage>> messages = viewModel != null ? viewModel.getMessages() : null;
        // Registering again on each pass moves the observer when the view model or its LiveData
        // instance changes. Passing null drops the observer.
        updateLiveDataRegistration(0, messages);
        // The label shows only for a loaded but empty list. A null LiveData or a null value hides
        // it, an empty list shows it, and a list with one message hides it again.
        boolean empty = messages != null && messages.getValue() != null && messages.getValue().isEmpty();
        mboundView1.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messages, viewModel or invalidateAll
    flag mapping end*/
}
