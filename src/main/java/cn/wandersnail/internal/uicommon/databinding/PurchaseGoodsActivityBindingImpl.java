/*
 * Data binding for the purchase-goods screen that connects three LiveData values of a
 * PurchaseGoodsViewModel (title, initialized, payBtnText) to tvTitle's text, the ScrollView's
 * visibility and payBtn's text. Changes are recorded as bit flags in mDirtyFlags, set by
 * invalidateAll, by setViewModel, or by the LiveData observers through onFieldChange.
 * requestRebind then leads to executeBindings, which takes and clears the flags and refreshes only
 * the views whose flags are set. Every read and write of the flags happens under
 * synchronized(this), so observer updates cannot interleave with the copy-and-clear step.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;

public class PurchaseGoodsActivityBindingImpl extends PurchaseGoodsActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 4 to 10 hold views found by id,
        // while slots 0 to 3 (root, tvTitle, ScrollView, payBtn) are the tagged views this binding
        // sets itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topView, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.recyclerPayMethod, 8);
        sViewsWithIds.put(R.id.tvPayTips, 9);
        sViewsWithIds.put(R.id.webViewAction, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView2;

    public PurchaseGoodsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed to mapBindings is the size of the bindings array, one more than the
        // highest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PurchaseGoodsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observable fields are tracked locally, matching ids
        // 0, 1 and 2 used with updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            , (android.webkit.WebView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.payBtn.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x10, so the first
        // executeBindings refreshes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of each of the three masks 0x19, 0x1a and 0x1c, so a full
                // invalidation refreshes the title, the visibility and the button text together.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a rebind request that has not
            // executed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and changes nothing,
        // and a variable of the wrong class makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every mask, so a new view model, even a null one, causes all three
            // LiveData values to be reread and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for title, 1 for
        // initialized and 2 for payBtnText. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInitialized((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePayBtnText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        // Only a change reported with id BR._all marks title dirty. Any other id returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInitialized(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Initialized, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayBtnText(androidx.lifecycle.MutableLiveData<java.lang.String> PayBtnText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A change that arrives while views are
        // being updated therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean initializedViewModelGetValue = null;
        cn.wandersnail.internal.uicommon.pay.PurchaseGoodsViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInitialized = null;
        java.lang.String payBtnTextViewModelGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPayBtnText = null;
        int viewModelInitializedViewVISIBLEViewGONE = 0;

        // 0x1f covers all five source flags. For example, a title change alone gives 0x1, which
        // passes this check and the 0x19 test but fails 0x1a and 0x1c, so only tvTitle is
        // rewritten below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null viewModel the LiveData stays null, so slot 0 is registered with
                    // null and the title value stays null.
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.initialized
                        viewModelInitialized = viewModel.getInitialized();
                    }
                    updateLiveDataRegistration(1, viewModelInitialized);


                    // safeUnbox turns a null Boolean into false. A missing view model, a missing
                    // LiveData or an unset value therefore hides the ScrollView with GONE rather
                    // than throwing.
                    if (viewModelInitialized != null) {
                        // read viewModel.initialized.getValue()
                        initializedViewModelGetValue = viewModelInitialized.getValue();
                    }


                    // read safeUnbox(viewModel.initialized.getValue())
                    boolean viewModelInitializedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(initializedViewModelGetValue);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelInitializedBoolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(viewModel.initialized.getValue()) ? View.VISIBLE : View.GONE
                    viewModelInitializedViewVISIBLEViewGONE = ((viewModelInitializedBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payBtnText
                        viewModelPayBtnText = viewModel.getPayBtnText();
                    }
                    updateLiveDataRegistration(2, viewModelPayBtnText);


                    if (viewModelPayBtnText != null) {
                        // read viewModel.payBtnText.getValue()
                        payBtnTextViewModelGetValue = viewModelPayBtnText.getValue();
                    }
            }
        }
        // Views are written only after every value has been read, each under the same mask that
        // guarded its read, so views that are not affected keep their current state.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView2.setVisibility(viewModelInitializedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payBtn, payBtnTextViewModelGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.initialized
        flag 2 (0x4L): viewModel.payBtnText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): safeUnbox(viewModel.initialized.getValue()) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): safeUnbox(viewModel.initialized.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
