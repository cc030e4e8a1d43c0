package cn.wandersnail.internal.uicommon.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.wandersnail.internal.uicommon.register.RegisterResetEmailViewModel;

/**
 * Shows the view model's title, send-code text, password hint and action text; keeps the e-mail,
 * code and password fields and their LiveData the same both ways.
 */
public class RegisterResetEmailActivityBindingImpl extends RegisterResetEmailActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RegisterResetEmailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RegisterResetEmailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observed fields: title, email, code, sendText, password, passwordHint, actionStr
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        for (View v : new View[]{tvTitle, etEmail, etCode, tvSendCode, etPassword, btnAction}) {
            v.setTag(null);
        }
        setRootTag(root);
        // listeners: every edit writes the whole text back
        TextViewBindingAdapter.setTextWatcher(etEmail, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.getEmail().setValue(TextViewBindingAdapter.getTextString(etEmail));
            }
        });
        TextViewBindingAdapter.setTextWatcher(etCode, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.getCode().setValue(TextViewBindingAdapter.getTextString(etCode));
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((RegisterResetEmailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RegisterResetEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        RegisterResetEmailViewModel viewModel = mViewModel;
        bindText(0, viewModel != null ? viewModel.getTitle() : null, tvTitle);
        bindText(1, viewModel != null ? viewModel.getEmail() : null, etEmail);
        bindText(2, viewModel != null ? viewModel.getCode() : null, etCode);
        bindText(3, viewModel != null ? viewModel.getSendText() : null, tvSendCode);
        bindText(4, viewModel != null ? viewModel.getPassword() : null, etPassword);
        bindText(5, viewModel != null ? viewModel.getActionStr() : null, btnAction);
        MutableLiveData<String> viewModelPasswordHint = viewModel != null ? viewModel.getPasswordHint() : null;
        updateLiveDataRegistration(6, viewModelPasswordHint);
        etPassword.setHint(viewModelPasswordHint != null ? viewModelPasswordHint.getValue() : null);
    }

    // android:text="@{data}"
    private void bindText(int localFieldId, MutableLiveData<String> data, TextView view) {
        updateLiveDataRegistration(localFieldId, data);
        TextViewBindingAdapter.setText(view, data != null ? data.getValue() : null);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any field, viewModel or invalidateAll
    flag mapping end*/
}
