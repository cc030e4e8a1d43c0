/*
 * Maps the drawer layout's views and keeps the nickname and VIP-state texts in step with a
 * XieUsbMineViewModel. Setting the model sets bit 0x4, and a change of either LiveData sets its
 * slot bit through onFieldChange. Each of these requests a rebind, and executeBindings clears all
 * bits and rewrites both texts no matter which bit was set. mDirtyFlags is read and written only
 * under the lock on this.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.mine.XieUsbMineViewModel;

/**
 * Binds viewModel.nickname (field slot 0) and viewModel.vipState (slot 1) to their text views.
 */
public class XieUsbMineFragmentBindingImpl extends XieUsbMineFragmentBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.rvMenu, 3);
        sViewsWithIds.put(R.id.btnLogout, 4);
        sViewsWithIds.put(R.id.tvVipState, 5);
        // tvNickname has no public field; the constructor keeps slot 6 as mboundView6, the view
        // the nickname is written to.
        sViewsWithIds.put(R.id.tvNickname, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public XieUsbMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 holds the root LinearLayout and 1–6 hold the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XieUsbMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two LiveData slots: 0 for nickname and 1 for vipState.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks only the view-model bit; since executeBindings ignores which bits are set,
                // any bit leads to a full update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (cn.galrarex.usbdebug.BR.viewModel == variableId) {
            // Any id other than viewModel returns false and leaves the binding unchanged.
            setViewModel((XieUsbMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable XieUsbMineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(cn.galrarex.usbdebug.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) count; slot 0 sets 0x1 and slot 1 sets 0x2.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, so both texts are rewritten on every pass.
            mDirtyFlags = 0;
        }
        XieUsbMineViewModel viewModel = mViewModel;
        LiveData<String> nickname = viewModel == null ? null : viewModel.getNickname();
        LiveData<String> vipState = viewModel == null ? null : viewModel.getVipState();
        // Re-registering ties the observers to the current model's LiveData. With a null model
        // both observers are dropped and both texts are set to null.
        updateLiveDataRegistration(0, nickname);
        updateLiveDataRegistration(1, vipState);
        TextViewBindingAdapter.setText(this.mboundView6, nickname == null ? null : nickname.getValue());
        TextViewBindingAdapter.setText(this.tvVipState, vipState == null ? null : vipState.getValue());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nickname
        flag 1 (0x2L): viewModel.vipState
        flag 2 (0x4L): viewModel
    flag mapping end*/
}
