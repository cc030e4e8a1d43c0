/*
 * Keeps the code edit text and the view model's code LiveData in step and forwards submit clicks.
 * Typing runs the text watcher, which writes the full text into viewModel.code. That LiveData
 * change comes back through onFieldChange, sets flag 0 and schedules executeBindings, which
 * re-registers the LiveData and writes its value back into the field. setViewModel and
 * invalidateAll enter the same path through the single dirty flag, and clicks on the round button
 * go through ClickCallback to _internalCallbackOnClick.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.generated.callback.ClickCallback;
import cn.galrarex.usbdebug.ui.invicode.InputInviteCodeViewModel;

/** The code field and viewModel.code are kept the same both ways; submit runs viewModel.submitInviteCode(). */
public class InputInviteCodeActivityBindingImpl extends InputInviteCodeActivityBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toolbar and close view are found by id. The edit text and button carry bound
        // expressions, so mapBindings finds them in slots 1 and 2 through their binding tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvClose, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatEditText mboundView1;
    @NonNull
    private final cn.wandersnail.widget.textview.RoundTextView mboundView2;

    public InputInviteCodeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InputInviteCodeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: viewModel.code
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (cn.wandersnail.widget.textview.RoundTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners: every edit writes the whole text back; a click submits
        TextViewBindingAdapter.setTextWatcher(mboundView1, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.getCode().setValue(TextViewBindingAdapter.getTextString(mboundView1));
            }
        });
        // Source id 1 is passed back to _internalCallbackOnClick, which ignores it because this
        // layout has a single click source.
        this.mboundView2.setOnClickListener(new ClickCallback(this, 1));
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
            setViewModel((InputInviteCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InputInviteCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind runs later, so a caller that needs the field filled at once must call
        // executePendingBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes are reported with field id 0. Any other id returns false and schedules
        // nothing.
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
            // Flags are cleared before the values are read, so a change that arrives during this
            // pass sets the flag again and leads to another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        InputInviteCodeViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelCode = viewModel != null ? viewModel.getCode() : null;
        // Registers an observer on the current code LiveData in slot 0, replacing the one from any
        // earlier view model. Given null, it only drops the old observer.
        updateLiveDataRegistration(0, viewModelCode);
        TextViewBindingAdapter.setText(mboundView1, viewModelCode != null ? viewModelCode.getValue() : null);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        InputInviteCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.submitInviteCode();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code, viewModel or invalidateAll
    flag mapping end*/
}
