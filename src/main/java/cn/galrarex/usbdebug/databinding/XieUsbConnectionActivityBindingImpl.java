/*
 * Connects a USB connection screen's views to a view model that exposes seven MutableLiveData
 * values: showTimestamp, splitDelay, hideDataTarget, rts, pause, dtr and connected. A LiveData
 * change or a setViewModel call sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads only the affected values,
 * re-registers their observers and pushes the values into checkboxes, switches, the edit field and
 * buttons. Three inverse listeners carry checkbox and text edits back into the LiveData. Two click
 * callbacks send save and print-state clicks to the view model's clear and changePrintState.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cn.galrarex.usbdebug.R;

/**
 * Implements ClickHandler so the two ClickCallback objects built in the constructor can call back
 * into _internalCallbackOnClick with their source id.
 */
public class XieUsbConnectionActivityBindingImpl extends XieUsbConnectionActivityBinding implements cn.galrarex.usbdebug.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Views found by id go into slots 10 to 22 of the bindings array. Slots 0 to 9 hold the
        // root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutAppBar, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.encodingGroup, 12);
        sViewsWithIds.put(R.id.rbHex, 13);
        sViewsWithIds.put(R.id.rbAscii, 14);
        sViewsWithIds.put(R.id.rbUtf8, 15);
        sViewsWithIds.put(R.id.tvSplitDelay, 16);
        sViewsWithIds.put(R.id.layoutCusKeys, 17);
        sViewsWithIds.put(R.id.tvCusKeyTitle, 18);
        sViewsWithIds.put(R.id.ivCusKeyClose, 19);
        sViewsWithIds.put(R.id.tvEditCusKeys, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.lv, 22);
    }
    /**
     * The root layout from slot 0; it is held so its tag can be cleared, and nothing is bound to
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Routes clicks on saveButton to _internalCallbackOnClick with source id 1. It is created once
     * in the constructor and attached during the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Routes clicks on printStateButton to _internalCallbackOnClick with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public XieUsbConnectionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy and fills an array of 23 slots. That is one more
        // than the highest index, 22, used in sViewsWithIds, so every cast in the private
        // constructor has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private XieUsbConnectionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields. It matches ids 0 to 6, which
        // updateLiveDataRegistration uses and onFieldChange dispatches.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.RadioGroup) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ListView) bindings[22]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[9]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[5]
            , (cn.wandersnail.widget.textview.RoundTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the tags that were used to locate the bound views, so the tag is free once
        // mapping is done.
        this.hideDataCheckBox.setTag(null);
        this.showTimestampCheckBox.setTag(null);
        this.splitDelayEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dtrSwitch.setTag(null);
        this.rtsSwitch.setTag(null);
        this.printStateButton.setTag(null);
        this.sendButton.setTag(null);
        this.saveButton.setTag(null);
        this.connectedActionButton.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find the binding from
        // that view.
        setRootTag(root);
        // listeners
        mCallback1 = new cn.galrarex.usbdebug.generated.callback.ClickCallback(this, 1);
        // Both callbacks exist before the first bind is scheduled, so the first executeBindings
        // can attach them.
        mCallback2 = new cn.galrarex.usbdebug.generated.callback.ClickCallback(this, 2);
        // Schedules the first full bind, which reads every value and installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x100 (flag 8) instead of ORing them in. Every section
                // mask in executeBindings includes 0x100, so a full invalidate re-reads all seven
                // values; 0x100 alone also gates the listener setup. For example, 0x100 & 0x182 =
                // 0x100, which is non-zero, so splitDelay is read.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set; with no included layouts there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding unchanged and returns false, so a caller can tell that
        // this binding does not handle that variable.
        boolean variableSet = true;
        // 11 is the binding id of the viewModel variable
        if (11 == variableId) {
            // A value of the wrong type throws ClassCastException here instead of being ignored.
            setViewModel((cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel ViewModel) {
        // Flag 0x80 (flag 7) is part of every section mask. A new model, including null, therefore
        // makes all seven LiveData get re-read and their observer registrations switched to the
        // new model's objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells property observers of this binding that variable 11 changed, before the rebind is
        // requested.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id this binding passed to updateLiveDataRegistration: 0
        // showTimestamp, 1 splitDelay, 2 hideDataTarget, 3 rts, 4 pause, 5 dtr, 6 connected. Each
        // handler sets bit 1 << localFieldId, and returning true asks the base class to schedule a
        // rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onShowTimestampChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSplitDelayChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onHideDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onRtsChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onPauseChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onDtrChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onConnectedChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onShowTimestampChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowTimestamp, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the field dirty; any other
        // id returns false and causes no rebind. The handlers below follow the same pattern, each
        // with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onSplitDelayChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSplitDelay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x2 selects the splitDelay section (mask 0x182) and the setText call on
            // splitDelayEdit.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onHideDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHideDataTarget, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onRtsChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRts, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x8 drives only the checked state of rtsSwitch; rts has no effect on visibility.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onPauseChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPause, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onDtrChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDtr, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x20 drives only the checked state of dtrSwitch.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onConnectedChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelConnected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x40 re-evaluates connected, which sets the visibility of four views at once.
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock. A change that arrives while this pass runs
        // then sets fresh bits and leads to another pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a section is skipped. Each view update below is guarded by the
        // same mask as the section that computes its value, so a default never reaches a view.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowTimestampGetValue = false;
        java.lang.String viewModelSplitDelayGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHideDataTargetGetValue = false;
        java.lang.Boolean viewModelRtsGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPauseGetValue = false;
        java.lang.Boolean viewModelDtrGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGetValue = false;
        int viewModelConnectedVisibility = 0;
        boolean viewModelRtsGetValueNotNull = false;
        boolean viewModelDtrGetValueNotNull = false;
        boolean rtsSwitchChecked = false;
        boolean dtrSwitchChecked = false;
        java.lang.String printStateText = null;
        // The model is read once, so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSplitDelay = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRts = null;
        java.lang.Boolean viewModelHideDataTargetGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDtr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTimestamp = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPause = null;
        java.lang.Boolean viewModelPauseGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelConnected = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideDataTarget = null;
        java.lang.Boolean viewModelConnectedGetValue = null;
        java.lang.Boolean viewModelShowTimestampGetValue = null;

        // 0x1ff covers flags 0 to 8: any of the seven LiveData, the model itself, or a full
        // invalidate.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is flag 0 plus the model and full-invalidate bits. If only showTimestamp
            // changed, dirtyFlags is 0x1. Then 0x1 & 0x181 is non-zero while 0x1 & 0x182 is zero,
            // so only this section and its setChecked call run.
            if ((dirtyFlags & 0x181L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTimestampGetValue = false;
                    // read viewModel != null ? viewModel.showTimestamp : null
                    viewModelShowTimestamp = (viewModel != null) ? viewModel.getShowTimestamp() : null;

                    // Points observer slot 0 at the current LiveData, or drops it when null, so
                    // later changes from the current model reach onShowTimestampChanged.
                    updateLiveDataRegistration(0, viewModelShowTimestamp);
                    // A null model, a null LiveData and a null value all become false after
                    // safeUnbox, which leaves the checkbox unchecked.
                    viewModelShowTimestampGetValue = (viewModelShowTimestamp != null) ? viewModelShowTimestamp.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showTimestamp.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowTimestampGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowTimestampGetValue);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel != null ? viewModel.splitDelay : null
                    viewModelSplitDelay = (viewModel != null) ? viewModel.getSplitDelay() : null;

                    updateLiveDataRegistration(1, viewModelSplitDelay);
                    // The string is kept as is, with no parsing or check; a null value goes
                    // straight to setText.
                    viewModelSplitDelayGetValue = (viewModelSplitDelay != null) ? viewModelSplitDelay.getValue() : null;
            }
            // hideDataTarget goes through the same read, register and unbox steps, using observer
            // slot 2 and mask 0x184.
            if ((dirtyFlags & 0x184L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHideDataTargetGetValue = false;
                    // read viewModel != null ? viewModel.hideDataTarget : null
                    viewModelHideDataTarget = (viewModel != null) ? viewModel.getHideDataTarget() : null;

                    updateLiveDataRegistration(2, viewModelHideDataTarget);
                    viewModelHideDataTargetGetValue = (viewModelHideDataTarget != null) ? viewModelHideDataTarget.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hideDataTarget.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelHideDataTargetGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHideDataTargetGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel != null ? viewModel.rts : null
                    viewModelRts = (viewModel != null) ? viewModel.getRts() : null;

                    updateLiveDataRegistration(3, viewModelRts);
                    // rts is not unboxed here. The null test below decides whether its Boolean may
                    // be unboxed when rtsSwitchChecked is computed.
                    viewModelRtsGetValue = (viewModelRts != null) ? viewModelRts.getValue() : null;


                    // read viewModel.rts.getValue() != null
                    viewModelRtsGetValueNotNull = (viewModelRtsGetValue) != (null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelRtsGetValueNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel != null ? viewModel.pause : null
                    viewModelPause = (viewModel != null) ? viewModel.getPause() : null;

                    // Slot 4. pause only selects the print-state button text, and safeUnbox makes
                    // a null value count as not paused.
                    updateLiveDataRegistration(4, viewModelPause);
                    viewModelPauseGetValue = (viewModelPause != null) ? viewModelPause.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.pause.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPauseGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPauseGetValue);
                if((dirtyFlags & 0x190L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelPauseGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // paused: offer to continue printing, otherwise offer to pause it
                    printStateText = ((androidxDatabindingViewDataBindingSafeUnboxViewModelPauseGetValue) ? ("\u7ee7\u7eed\u6253\u5370") : ("\u6682\u505c\u6253\u5370"));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel != null ? viewModel.dtr : null
                    viewModelDtr = (viewModel != null) ? viewModel.getDtr() : null;

                    // dtr mirrors rts: it uses slot 5, mask 0x1a0, and an explicit null test
                    // instead of safeUnbox.
                    updateLiveDataRegistration(5, viewModelDtr);
                    viewModelDtrGetValue = (viewModelDtr != null) ? viewModelDtr.getValue() : null;


                    // read viewModel.dtr.getValue() != null
                    viewModelDtrGetValueNotNull = (viewModelDtrGetValue) != (null);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelDtrGetValueNotNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel != null ? viewModel.connected : null
                    viewModelConnected = (viewModel != null) ? viewModel.getConnected() : null;

                    // Slot 6. connected is unboxed with safeUnbox, so a null value counts as
                    // disconnected.
                    updateLiveDataRegistration(6, viewModelConnected);
                    viewModelConnectedGetValue = (viewModelConnected != null) ? viewModelConnected.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connected.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectedGetValue);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.connected.getValue()) ? 0 : 8
                    viewModelConnectedVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelConnectedGetValue) ? (0) : (8));
            }
        }
        // a null rts or dtr value leaves its switch unchecked
        rtsSwitchChecked = ((dirtyFlags & 0x188L) != 0 && viewModelRtsGetValueNotNull) ? viewModelRtsGetValue.booleanValue() : false;
        // The mask test also keeps the unboxing from failing. When the dtr section did not run,
        // the not-null flag stays false, so the null default Boolean is never unboxed.
        dtrSwitchChecked = ((dirtyFlags & 0x1a0L) != 0 && viewModelDtrGetValueNotNull) ? viewModelDtrGetValue.booleanValue() : false;
        if ((dirtyFlags & 0x184L) != 0) {
            // The adapter's setChecked changes the view only when the state differs. Writing back
            // a value that the inverse listener just sent therefore does not fire that listener
            // again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.hideDataCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelHideDataTargetGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only when flag 0x100 is set, and invalidateAll is what sets it here. The
            // listeners are attached in the first pass and not re-attached afterwards. The null
            // argument means there is no plain change listener, only the inverse one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.hideDataCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, hideDataCheckBoxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.showTimestampCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, showTimestampCheckBoxandroidCheckedAttrChanged);
            // The three nulls are the before, on and after text-change callbacks, so only the
            // inverse listener runs on edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.splitDelayEdit, null, null, null, splitDelayEditandroidTextAttrChanged);
            this.printStateButton.setOnClickListener(mCallback2);
            this.saveButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.showTimestampCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelShowTimestampGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // TextViewBindingAdapter.setText leaves the field's content alone when the text is
            // unchanged, so an edit written back through the inverse listener does not replace
            // what the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.splitDelayEdit, viewModelSplitDelayGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dtrSwitch, dtrSwitchChecked);
        }
        // 0 and 8 are View.VISIBLE and View.GONE. When connected is false or null, both switches,
        // sendButton and connectedActionButton all disappear and take up no space.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.dtrSwitch.setVisibility(viewModelConnectedVisibility);
            this.rtsSwitch.setVisibility(viewModelConnectedVisibility);
            this.sendButton.setVisibility(viewModelConnectedVisibility);
            this.connectedActionButton.setVisibility(viewModelConnectedVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // rtsSwitchChecked was computed above under the same mask, so it is applied only when
            // the rts section ran.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rtsSwitch, rtsSwitchChecked);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // printStateText is set only in the pause section, so the button text changes only
            // when pause, the model or a full invalidate is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printStateButton, printStateText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // sourceId is the id given to each ClickCallback. Id 1 (saveButton) calls clear and id 2
        // (printStateButton) calls changePrintState. When no model is set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel1 = mViewModel;

                // mViewModel is read once into a local, so the null check and the call use the
                // same object.
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel1.clear();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel1 = mViewModel;

                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel1.changePrintState();
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener hideDataCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox changes. setValue on hideDataTarget then fires onHideDataChanged
        // and a rebind, whose setChecked finds the same state and does nothing. If the model or
        // the LiveData is null, the change is dropped silently.
        @Override
        public void onChange() {
            // Inverse of viewModel.hideDataTarget
            boolean checked = hideDataCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel = mViewModel;
            // viewModel.hideDataTarget
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHideDataTarget = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.hideDataTarget
                viewModelHideDataTarget = viewModel.getHideDataTarget();

                boolean viewModelHideDataTargetJavaLangObjectNull = false;
                viewModelHideDataTargetJavaLangObjectNull = (viewModelHideDataTarget) != (null);
                if (viewModelHideDataTargetJavaLangObjectNull) {


                    // setValue, unlike postValue, stores the value at once and must be called on
                    // the main thread.
                    viewModelHideDataTarget.setValue(((java.lang.Boolean) (checked)));
                }
            }
        }
    };
    private InverseBindingListener showTimestampCheckBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        // The same write-back path for showTimestamp: the checkbox state, boxed to Boolean, goes
        // into the LiveData when both the model and the LiveData exist.
        @Override
        public void onChange() {
            // Inverse of viewModel.showTimestamp
            boolean checked = showTimestampCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel = mViewModel;
            // viewModel.showTimestamp
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowTimestamp = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.showTimestamp
                viewModelShowTimestamp = viewModel.getShowTimestamp();

                boolean viewModelShowTimestampJavaLangObjectNull = false;
                viewModelShowTimestampJavaLangObjectNull = (viewModelShowTimestamp) != (null);
                if (viewModelShowTimestampJavaLangObjectNull) {


                    viewModelShowTimestamp.setValue(((java.lang.Boolean) (checked)));
                }
            }
        }
    };
    private InverseBindingListener splitDelayEditandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the text of splitDelayEdit into splitDelay on every edit, as a String with no
        // parsing. An empty field gives an empty string, not null.
        @Override
        public void onChange() {
            // Inverse of viewModel.splitDelay
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(splitDelayEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.galrarex.usbdebug.ui.connection.XieUsbConnectionViewModel viewModel = mViewModel;
            // viewModel.splitDelay
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSplitDelay = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // read viewModel.splitDelay
                viewModelSplitDelay = viewModel.getSplitDelay();

                boolean viewModelSplitDelayJavaLangObjectNull = false;
                viewModelSplitDelayJavaLangObjectNull = (viewModelSplitDelay) != (null);
                if (viewModelSplitDelayJavaLangObjectNull) {


                    // The rebind that follows calls setText with the same text, which the adapter
                    // skips, so typing is not interrupted.
                    viewModelSplitDelay.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showTimestamp
        flag 1 (0x2L): viewModel.splitDelay
        flag 2 (0x4L): viewModel.hideDataTarget
        flag 3 (0x8L): viewModel.rts
        flag 4 (0x10L): viewModel.pause
        flag 5 (0x20L): viewModel.dtr
        flag 6 (0x40L): viewModel.connected
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.rts.getValue() == null
        flag 10 (0x400L): viewModel.rts.getValue() != null
        flag 11 (0x800L): viewModel.pause is false
        flag 12 (0x1000L): viewModel.pause is true
        flag 13 (0x2000L): viewModel.connected is false
        flag 14 (0x4000L): viewModel.connected is true
        flag 15 (0x8000L): viewModel.dtr.getValue() == null
        flag 16 (0x10000L): viewModel.dtr.getValue() != null
    flag mapping end*/
}
