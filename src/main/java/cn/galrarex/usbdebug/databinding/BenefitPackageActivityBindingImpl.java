/*
 * Binds the benefit package screen's empty-state label and progress bar to two LiveData values on
 * the view model. Setting the view model, or a change in either LiveData, sets the single dirty
 * flag and requests a rebind. executeBindings then re-registers observers on the current LiveData
 * and recomputes both visibilities, while the list and toolbar are left to the activity.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.mine.BenefitPackageViewModel;
import cn.wandersnail.internal.api.entity.resp.BenefitPackage;

import java.util.List;

/** The empty label shows when viewModel.list is empty and nothing loads; the spinner while viewModel.loading. */
public class BenefitPackageActivityBindingImpl extends BenefitPackageActivityBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and list take slots 3 and 4. Slots 1 and 2 hold the bound label and progress
        // bar, which have no entry in this map.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;

    public BenefitPackageActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private BenefitPackageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: list, loading
        super(bindingComponent, root, 2, (RecyclerView) bindings[4], (Toolbar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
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
        // Lets generic code set the view model by its BR ID. Any other ID returns false, so the
        // caller knows the value was not used.
        if (BR.viewModel == variableId) {
            setViewModel((BenefitPackageViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BenefitPackageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then requests the rebind that
        // registers the new LiveData and updates both views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The LiveData listener reports every change with field id 0, so only those mark the
        // binding dirty. localFieldId is not checked because both sources feed the same flag.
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
        BenefitPackageViewModel viewModel = mViewModel;
        LiveData<List<BenefitPackage>> list = viewModel != null ? viewModel.getList() : null;
        LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        // Slots 0 and 1 match the local field count of 2 given to the parent. Passing null drops
        // the earlier registration, so replacing or clearing the view model stops observing the
        // old LiveData. Updates only arrive once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, list);
        updateLiveDataRegistration(1, loading);
        // safeUnbox turns a missing value into false, so a null loading LiveData, or one with no
        // value yet, hides the progress bar.
        boolean busy = safeUnbox(loading != null ? loading.getValue() : null);
        // Example: the list holds an empty list and loading holds false, so empty is true and busy
        // is false; the label is VISIBLE and the bar GONE. With loading true the label hides even
        // though the list is empty. A null list value counts as not empty.
        boolean empty = list != null && list.getValue() != null && list.getValue().isEmpty();
        mboundView1.setVisibility(empty && !busy ? View.VISIBLE : View.GONE);
        mboundView2.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): list, loading, viewModel or invalidateAll
    flag mapping end*/
}
