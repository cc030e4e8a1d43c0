/*
 * Binds four LiveData values of ScoreViewModel to the review screen and feeds comment edits back.
 * setViewModel stores the model and sets flag 0. executeBindings re-reads all four LiveData,
 * registers them in observed slots 0 to 3, and writes the reward text, the in-review visibility,
 * the comment text and the submit button's enabled state. A change to the model or to any
 * registered LiveData sets the same single flag, so every rebind refreshes all four views.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.score.ScoreViewModel;

/**
 * Shows viewModel.reward, the in-review line while viewModel.inReview, keeps the comment field and
 * viewModel.commentContent the same both ways, and disables submit while viewModel.loading.
 */
public class ScoreActivityBindingImpl extends ScoreActivityBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 hold the id-registered views passed to the base constructor. Slots 1 to 3
        // are the id-less reward label, in-review label and comment field, making eight slots with
        // the root.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.btnGoComment, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView3;

    public ScoreActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ScoreActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed fields: reward, inReview, commentContent, loading
        super(bindingComponent, root, 4, (Toolbar) bindings[4], (Spinner) bindings[5], (Button) bindings[6], (Button) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // every edit writes the whole text back
        TextViewBindingAdapter.setTextWatcher(mboundView3, null, null, null, () -> {
            // The view model is read when the text changes, not when the watcher is installed.
            // Edits made before setViewModel are therefore dropped, and later edits reach
            // whichever model is current.
            if (mViewModel != null) {
                // Writing the value makes the registered commentContent report a change, which
                // triggers a rebind. TextViewBindingAdapter.setText leaves the field alone when
                // the text already matches, so the round trip stops there.
                mViewModel.getCommentContent().setValue(TextViewBindingAdapter.getTextString(mboundView3));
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
            setViewModel((ScoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported with fieldId 0 from any of the four slots sets flag 0, and true asks
        // the base class for a rebind; other field ids are ignored.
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
        ScoreViewModel viewModel = mViewModel;
        LiveData<String> reward = viewModel != null ? viewModel.getReward() : null;
        LiveData<Boolean> inReview = viewModel != null ? viewModel.getInReview() : null;
        MutableLiveData<String> commentContent = viewModel != null ? viewModel.getCommentContent() : null;
        LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        // Registration is redone on every pass, so swapping the view model moves the observers to
        // the new LiveData instances, and a null model unregisters all four.
        updateLiveDataRegistration(0, reward);
        updateLiveDataRegistration(1, inReview);
        updateLiveDataRegistration(2, commentContent);
        updateLiveDataRegistration(3, loading);
        TextViewBindingAdapter.setText(mboundView1, reward != null ? reward.getValue() : null);
        // safeUnbox maps a null Boolean to false, so the in-review line shows only for true; a
        // missing model or an unset value hides it.
        mboundView2.setVisibility(safeUnbox(inReview != null ? inReview.getValue() : null) ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(mboundView3, commentContent != null ? commentContent.getValue() : null);
        // Submit is disabled only while loading is true; a null or false value, or no model,
        // leaves it enabled.
        btnSubmit.setEnabled(!safeUnbox(loading != null ? loading.getValue() : null));
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reward, inReview, commentContent, loading, viewModel or invalidateAll
    flag mapping end*/
}
