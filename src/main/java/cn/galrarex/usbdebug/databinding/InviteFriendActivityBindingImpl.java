/*
 * Fills the invite-friend screen from six LiveData fields of the view model and hides the parts
 * that have no data. Every change, whether from setViewModel, invalidateAll or a LiveData update
 * through onFieldChange, sets the one dirty flag, so each rebind re-reads and re-registers all six
 * fields in executeBindings. The rule text needs both bonus values and the sign-in text needs a
 * positive bonus and a count. The code is copied as is, and the share button hides only when
 * noShareUrl is true.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.galrarex.usbdebug.BR;
import cn.galrarex.usbdebug.R;
import cn.galrarex.usbdebug.ui.invicode.InviteFriendViewModel;

/**
 * Shows viewModel.code, the bonus days (inviter/invitee, and the sign-in bonus with
 * needInviteeNum), and the share button while viewModel.noShareUrl is false.
 */
public class InviteFriendActivityBindingImpl extends InviteFriendActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are the three bound text views found by their binding tags, so the
        // id-mapped views use slots 4 to 8 and mapBindings gets a size of 9.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btnCopy, 5);
        sViewsWithIds.put(R.id.btnShare, 6);
        sViewsWithIds.put(R.id.tvAwardRecords, 7);
        sViewsWithIds.put(R.id.tvInviteRecords, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public InviteFriendActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InviteFriendActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed fields: code, inviterBonusVipDays, inviteeBonusVipDays, inviterSignInBonusVipDays, needInviteeNum, noShareUrl
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
            setViewModel((InviteFriendViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InviteFriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is how LiveData updates arrive. Since all six fields share flag 0, a change
        // in any of them leads to a full rebind.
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
        InviteFriendViewModel viewModel = mViewModel;
        MutableLiveData<String> code = viewModel != null ? viewModel.getCode() : null;
        MutableLiveData<Float> inviter = viewModel != null ? viewModel.getInviterBonusVipDays() : null;
        MutableLiveData<Float> invitee = viewModel != null ? viewModel.getInviteeBonusVipDays() : null;
        MutableLiveData<Float> signIn = viewModel != null ? viewModel.getInviterSignInBonusVipDays() : null;
        MutableLiveData<Integer> needNum = viewModel != null ? viewModel.getNeedInviteeNum() : null;
        MutableLiveData<Boolean> noShareUrl = viewModel != null ? viewModel.getNoShareUrl() : null;
        // Slot numbers 0 to 5 must stay distinct per LiveData, because registering into a used
        // slot replaces that slot's observer.
        updateLiveDataRegistration(0, code);
        updateLiveDataRegistration(1, inviter);
        updateLiveDataRegistration(2, invitee);
        updateLiveDataRegistration(3, signIn);
        updateLiveDataRegistration(4, needNum);
        updateLiveDataRegistration(5, noShareUrl);
        Float inviterDays = inviter != null ? inviter.getValue() : null;
        Float inviteeDays = invitee != null ? invitee.getValue() : null;
        Float signInDays = signIn != null ? signIn.getValue() : null;
        Integer need = needNum != null ? needNum.getValue() : null;
        // For example, inviter 3.0 and invitee 1.5 give the rule string the arguments 3 and 1.5.
        // If either value is null, the text is cleared.
        TextViewBindingAdapter.setText(mboundView1, inviterDays == null || inviteeDays == null ? null
            : mboundView1.getResources().getString(R.string.invite_rule, days(inviterDays), days(inviteeDays)));
        // the sign-in bonus shows only when there is one
        boolean hasSignIn = signInDays != null && signInDays > 0 && need != null;
        // With signIn 0.5 and need 3, the arguments are 0.5 and the integer 3 and the view is
        // shown. A bonus of 0 or a null count clears the text and sets the view GONE, so it takes
        // no space.
        TextViewBindingAdapter.setText(mboundView2, hasSignIn
            ? mboundView2.getResources().getString(R.string.invite_sign_in_rule, days(signInDays), need) : null);
        mboundView2.setVisibility(hasSignIn ? View.VISIBLE : View.GONE);
        // The code is shown as stored; a null value leaves the view empty.
        TextViewBindingAdapter.setText(mboundView3, code != null ? code.getValue() : null);
        // safeUnbox turns a null Boolean into false, so the share button stays visible until
        // noShareUrl is set to true.
        this.btnShare.setVisibility(safeUnbox(noShareUrl != null ? noShareUrl.getValue() : null) ? View.GONE : View.VISIBLE);
    }

    /** 3.0 shows as "3", 0.25 as "0.25". */
    private static String days(float days) {
        // Whole floats lose their fraction and others keep float printing, so 1.0E7 prints as
        // 10000000 while 0.1 prints as 0.1.
        return days == (int) days ? String.valueOf((int) days) : String.valueOf(days);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any observed field, viewModel or invalidateAll
    flag mapping end*/
}
