/*
 * Binds the e-mail sign-in layout to EmailLoginViewModel in both directions. The constructor finds
 * the views, adds text watchers that copy each change of the two inputs into viewModel.email and
 * viewModel.password, and asks for a first pass. Each pass, in executeBindings, observes those two
 * LiveData values and writes their text into the inputs. A LiveData change or a new view model
 * sets the one dirty flag and asks for another pass. The copy back stops there because
 * TextViewBindingAdapter.setText leaves a view alone when its text already matches.
 */
package cn.wandersnail.internal.uicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.login.EmailLoginViewModel;

/** Keeps the e-mail and password fields and viewModel.email / viewModel.password the same both ways. */
public class EmailLoginActivityBindingImpl extends EmailLoginActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id, with their slots. Slot 0 is the root, and slots 1 and 2 are the two
        // inputs, found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
        sViewsWithIds.put(R.id.tvRegister, 5);
        sViewsWithIds.put(R.id.tvForget, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmailLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, filled by mapBindings in one walk over the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EmailLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: email, password
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that located these views leaves those tags free; setRootTag then lets
        // the binding be found from its root.
        this.mboundView0.setTag(null);
        this.etEmail.setTag(null);
        this.etPassword.setTag(null);
        setRootTag(root);
        // listeners: every edit writes the whole text back
        TextViewBindingAdapter.setTextWatcher(etEmail, null, null, null, () -> {
            // Text typed before a view model is set is not stored anywhere.
            if (mViewModel != null) {
                mViewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(etEmail));
            }
        });
        TextViewBindingAdapter.setTextWatcher(etPassword, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.getPassword().setValue(TextViewBindingAdapter.getTextString(etPassword));
            }
        });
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
            // True from construction, when all bits are set, until executeBindings clears them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((EmailLoginViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmailLoginViewModel ViewModel) {
        // Null is allowed: the next pass then unregisters both values and empties the inputs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes are reported with field id 0, and both local fields then set the same
        // flag.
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
            // The flags are cleared before anything is read, so a change landing during the pass
            // sets the flag again and earns another pass.
            mDirtyFlags = 0;
        }
        EmailLoginViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
        MutableLiveData<String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
        // Registers the values under ids 0 and 1 with the binding's lifecycle owner; a null value
        // drops the earlier registration under that id.
        updateLiveDataRegistration(0, viewModelEmail);
        updateLiveDataRegistration(1, viewModelPassword);
        // Example: the user types "a" and the watcher sets email to "a". On the next pass setText
        // finds "a" already shown and does nothing, so the watcher does not fire again.
        TextViewBindingAdapter.setText(etEmail, viewModelEmail != null ? viewModelEmail.getValue() : null);
        TextViewBindingAdapter.setText(etPassword, viewModelPassword != null ? viewModelPassword.getValue() : null);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): email, password, viewModel or invalidateAll
    flag mapping end*/
}
