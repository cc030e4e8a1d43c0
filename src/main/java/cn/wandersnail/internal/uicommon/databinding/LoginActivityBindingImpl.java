/*
 * Binds the sign-in layout to LoginViewModel. The constructor finds eleven views and wires three
 * of them: the agreement box writes its checked state into viewModel.agree, and the two text links
 * call viewPolicy and viewAgreement. It then asks for a first pass. Each pass in executeBindings
 * observes nine LiveData values. Eight booleans make the e-mail button, the five platform buttons
 * and the two links VISIBLE or GONE, and agree sets the box's checked state. A change in any of
 * them, or a new view model, sets the single dirty flag so the whole pass runs again.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.login.LoginViewModel;

/**
 * Shows each way to sign in only when the view model supports it, shows the policy and agreement
 * links when they are given (a tap asks the view model to open them), and keeps the agreement box
 * and viewModel.agree the same both ways.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are the views tagged binding_N; the close button is found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Agreement box in slot 7, kept equal to viewModel.agree.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatCheckBox mboundView7;
    /**
     * Policy link in slot 8, shown by showPolicy.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Agreement link in slot 9, shown by showAgreement.
     */
    @NonNull
    private final android.widget.TextView mboundView9;

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 is the root LinearLayout and slot 10 is the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observed fields: supportEmail, the five platforms, agree, showPolicy, showAgreement
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatCheckBox) bindings[7];
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView9 = (android.widget.TextView) bindings[9];
        for (View v : new View[]{tvBaiDu, tvDouYin, tvQq, tvWeiXin, btnEmailLogin, tvWeiBo, mboundView7, mboundView8, mboundView9}) {
            // Frees the tags that located these views; setRootTag then lets the binding be found
            // from its root.
            v.setTag(null);
        }
        setRootTag(root);
        // listeners
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(mboundView7, null, () -> {
            // Without a view model, the new checked state is not recorded.
            if (mViewModel != null) {
                mViewModel.getAgree().setValue(mboundView7.isChecked());
            }
        });
        mboundView8.setOnClickListener(v -> {
            // Taps only forward to the view model; what opens is left to viewPolicy and
            // viewAgreement.
            if (mViewModel != null) {
                mViewModel.viewPolicy();
            }
        });
        mboundView9.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.viewAgreement();
            }
        });
        // A pass that runs before any view model is set hides every choice and link and unchecks
        // the box.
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
        // Only viewModel is known here; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Null is allowed; the next pass then stops observing all nine values and hides
        // everything.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every field re-runs the whole (small) pass
        if (fieldId != 0) {
            // LiveData changes arrive with field id 0; other ids do not mark the binding dirty.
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
            // The flags are cleared first, so a change landing during the pass sets the flag again
            // and asks for another pass.
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Ids 0 to 7 follow the order of these calls. Each id holds one registration, so a new
        // view model's LiveData replaces the old one's.
        bindVisibility(0, viewModel != null ? viewModel.getSupportEmail() : null, btnEmailLogin);
        bindVisibility(1, viewModel != null ? viewModel.getQqSupported() : null, tvQq);
        bindVisibility(2, viewModel != null ? viewModel.getWeiXinSupported() : null, tvWeiXin);
        bindVisibility(3, viewModel != null ? viewModel.getWeiBoSupported() : null, tvWeiBo);
        bindVisibility(4, viewModel != null ? viewModel.getDouYinSupported() : null, tvDouYin);
        bindVisibility(5, viewModel != null ? viewModel.getBaiDuSupported() : null, tvBaiDu);
        bindVisibility(6, viewModel != null ? viewModel.getShowPolicy() : null, mboundView8);
        bindVisibility(7, viewModel != null ? viewModel.getShowAgreement() : null, mboundView9);
        MutableLiveData<Boolean> viewModelAgree = viewModel != null ? viewModel.getAgree() : null;
        updateLiveDataRegistration(8, viewModelAgree);
        // safeUnbox turns a missing view model or an unset agree into false. setChecked does
        // nothing when the box already matches, so a tap that set agree to true ends there on the
        // next pass.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView7, safeUnbox(viewModelAgree != null ? viewModelAgree.getValue() : null));
    }

    // android:visibility="@{safeUnbox(data) ? View.VISIBLE : View.GONE}"
    private void bindVisibility(int localFieldId, MutableLiveData<Boolean> data, View view) {
        // Registers data under localFieldId in place of whatever was there; null only unregisters.
        updateLiveDataRegistration(localFieldId, data);
        // Example: qqSupported holding true gives VISIBLE; false, no value or no view model gives
        // GONE, which also gives up the view's space.
        view.setVisibility(safeUnbox(data != null ? data.getValue() : null) ? View.VISIBLE : View.GONE);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any field, viewModel or invalidateAll
    flag mapping end*/
}
