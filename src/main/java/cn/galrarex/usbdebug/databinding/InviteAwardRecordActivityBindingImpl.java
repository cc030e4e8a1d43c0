/*
 * Shows the view model's total days as formatted text and refreshes it whenever that LiveData
 * changes. setViewModel, invalidateAll and LiveData updates arriving through onFieldChange all set
 * the one dirty flag and schedule executeBindings. executeBindings observes the current totalDays
 * LiveData in slot 0, reads its value and formats it with days into the invite_award_total string.
 * The list and toolbar are only located, not bound.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.invicode.InviteAwardRecordViewModel;

/** Shows viewModel.totalDays above the list. */
public class InviteAwardRecordActivityBindingImpl extends InviteAwardRecordActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the bound total text view, found by its binding tag, so the id-mapped views
        // start at slot 2 and the array size is 4.
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public InviteAwardRecordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InviteAwardRecordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewModel.totalDays
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
            setViewModel((InviteAwardRecordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InviteAwardRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData updates arrive with field id 0. Other ids return false, so no rebind is
        // scheduled.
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
        InviteAwardRecordViewModel viewModel = mViewModel;
        MutableLiveData<Float> totalDays = viewModel != null ? viewModel.getTotalDays() : null;
        // Observing through slot 0 means a later setValue on totalDays marks the binding dirty.
        // Passing null drops the observer of any previous view model.
        updateLiveDataRegistration(0, totalDays);
        Float total = totalDays != null ? totalDays.getValue() : null;
        // With no view model, or no value yet, the text is set to null, so the view shows empty
        // rather than a stale total. Otherwise 12.0 reaches the string as 12 and 2.5 as 2.5.
        TextViewBindingAdapter.setText(mboundView1, total == null ? null
            : mboundView1.getResources().getString(R.string.invite_award_total, days(total)));
    }

    /** 3.0 shows as "3", 0.25 as "0.25". */
    private static String days(float days) {
        // The int cast truncates, so only whole values compare equal. Values beyond int range
        // clamp on the cast, compare unequal and print in float form, for example 3.0E9 for three
        // billion.
        return days == (int) days ? String.valueOf((int) days) : String.valueOf(days);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.totalDays, viewModel or invalidateAll
    flag mapping end*/
}
