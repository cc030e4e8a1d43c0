/*
 * Connects the main screen's layout to a XieUsbMainViewModel. The static table gives eight view
 * ids slots 1–8 of the bindings array, and slot 0 holds the DrawerLayout root; the constructor
 * hands all nine views to the superclass. Setting the view model, or a change in one of its three
 * LiveData values, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the bits, re-registers the LiveData observers and updates only the views whose bits were
 * set. Every read and write of mDirtyFlags happens under the lock on this.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo;
import cn.galrarex.usbdebug.ui.main.MainActivity;
import cn.galrarex.usbdebug.ui.main.XieUsbMainViewModel;

/**
 * Binds viewModel.devices to the list (the "devices" adapter of MainActivity), showLoginPrompt to
 * the prompt's visibility and loginPromptText to its text. Field slots: 0 devices,
 * 1 showLoginPrompt, 2 loginPromptText.
 */
public class XieUsbMainActivityBindingImpl extends XieUsbMainActivityBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's number is its index in the array that mapBindings fills, and the constructor's
        // casts rely on these indices, so a change here must match them.
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.avatarLayout, 2);
        sViewsWithIds.put(R.id.btnAbout, 3);
        sViewsWithIds.put(R.id.btnSettings, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.leftSlideLayout, 6);
        sViewsWithIds.put(R.id.rvDevices, 7);
        sViewsWithIds.put(R.id.tvLoginPrompt, 8);
    }

    public XieUsbMainActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 holds the root and indices 1–8 hold the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private XieUsbMainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching slots 0–2 used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Sets only the view-model bit 0x8, which is enough for a full update because each mask in
        // executeBindings (0x9, 0xa, 0xc) includes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and changes nothing, and a
        // value of another type fails the cast with ClassCastException.
        if (cn.galrarex.usbdebug.BR.viewModel == variableId) {
            setViewModel((XieUsbMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable XieUsbMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 3 so that bits set by LiveData changes since the last pass are kept.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.viewModel);
        super.requestRebind();
    }

    /** Only a change of the whole value (fieldId 0) marks its slot dirty. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // localFieldId is the slot given to updateLiveDataRegistration, so slot 1
            // (showLoginPrompt) sets 0x2 and re-runs only the visibility update.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XieUsbMainViewModel viewModel = mViewModel;
        // With a null view model all three LiveData are null, so the registrations drop their
        // observers and the views get null: the adapter gets null, the prompt is GONE and the text
        // is null.
        LiveData<java.util.List<XieUsbDeviceInfo>> devices = viewModel == null ? null : viewModel.getDevices();
        LiveData<Boolean> showLoginPrompt = viewModel == null ? null : viewModel.getShowLoginPrompt();
        LiveData<String> loginPromptText = viewModel == null ? null : viewModel.getLoginPromptText();
        // Re-registering on each pass moves the observers to whichever LiveData the current view
        // model returns.
        updateLiveDataRegistration(0, devices);
        updateLiveDataRegistration(1, showLoginPrompt);
        updateLiveDataRegistration(2, loginPromptText);
        // 0x9 is the devices bit 0x1 plus the view-model bit 0x8. For example, dirtyFlags 0x2
        // skips this step, while 0x8 runs all three.
        if ((dirtyFlags & 0x9L) != 0) {
            MainActivity.updateAdapter(this.rvDevices, devices == null ? null : devices.getValue());
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset value hides the prompt.
            this.tvLoginPrompt.setVisibility(safeUnbox(showLoginPrompt == null ? null : showLoginPrompt.getValue()) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tvLoginPrompt, loginPromptText == null ? null : loginPromptText.getValue());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.devices
        flag 1 (0x2L): viewModel.showLoginPrompt
        flag 2 (0x4L): viewModel.loginPromptText
        flag 3 (0x8L): viewModel
    flag mapping end*/
}
