/*
 * Copies privacy and ad settings out of PrivacyMgr.INSTANCE once, in the constructor, and exposes
 * them through getters: the agreement and policy URLs, three flags for which ad switches to show,
 * the current state of those switches as LiveData, and the system permission list. Nothing is read
 * from PrivacyMgr again, and no method here writes a LiveData value back to it.
 */
package cn.wandersnail.internal.uicommon.privacy;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class PrivacyViewModel extends ViewModel {
    @NonNull
    private final String agreementUrl;
    @NonNull
    private final String policyUrl;
    @NonNull
    private final MutableLiveData<Boolean> personalAdsEnabled;
    @NonNull
    private final MutableLiveData<Boolean> programmaticAdsEnabled;
    @NonNull
    private final MutableLiveData<Boolean> adUseLocationEnabled;
    @NonNull
    private final ArrayList<PermissionInfo> permissions;
    /**
     * Starts with no value, so getValue returns null and observers are not called until someone
     * sets it.
     */
    @NonNull
    private final MutableLiveData<Boolean> showPolicyAndAgreement = new MutableLiveData<>();
    private final boolean showPersonalAdsSetting;
    private final boolean showAdUseLocationSetting;
    private final boolean showProgrammaticAdsSetting;
    private final boolean showAdSettings;
    
    public PrivacyViewModel() {
        super();
        PrivacyMgr mgr = PrivacyMgr.INSTANCE;
        String agreementUrl = mgr.getUserAgreementUrl();
        // A null URL becomes an empty string to satisfy @NonNull, so callers get an empty string,
        // never null.
        if (agreementUrl == null) {
            agreementUrl = "";
        }
        this.agreementUrl = agreementUrl;
        String policyUrl = mgr.getPolicyUrl();
        if (policyUrl == null) {
            policyUrl = "";
        }
        this.policyUrl = policyUrl;
        boolean showPersonalAdsSetting = mgr.getShowPersonalAdsSetting();
        this.showPersonalAdsSetting = showPersonalAdsSetting;
        boolean showAdUseLocationSetting = mgr.getShowAdUseLocationSetting();
        this.showAdUseLocationSetting = showAdUseLocationSetting;
        boolean showProgrammaticAdsSetting = mgr.getShowProgrammaticAdsSetting();
        this.showProgrammaticAdsSetting = showProgrammaticAdsSetting;
        // True if any one of the three switches is shown: showing only the location switch gives
        // true, and hiding all three gives false.
        this.showAdSettings = showPersonalAdsSetting || showProgrammaticAdsSetting || showAdUseLocationSetting;
        personalAdsEnabled = new MutableLiveData<>();
        // LiveData.setValue must run on the main thread, so building this model on another thread
        // throws.
        personalAdsEnabled.setValue(mgr.isPersonalAdsEnabled());
        programmaticAdsEnabled = new MutableLiveData<>();
        programmaticAdsEnabled.setValue(mgr.isProgrammaticAdsEnabled());
        adUseLocationEnabled = new MutableLiveData<>();
        adUseLocationEnabled.setValue(mgr.isAdUseLocationEnabled());
        permissions = mgr.getSysPermissions();
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getAdUseLocationEnabled() {
        return adUseLocationEnabled;
    }
    
    @NonNull
    public final String getAgreementUrl() {
        return agreementUrl;
    }
    
    @NonNull
    public final ArrayList<PermissionInfo> getPermissions() {
        // Returns the held list itself, so a change a caller makes is seen by every other user of
        // this model.
        return permissions;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getPersonalAdsEnabled() {
        return personalAdsEnabled;
    }
    
    @NonNull
    public final String getPolicyUrl() {
        return policyUrl;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getProgrammaticAdsEnabled() {
        return programmaticAdsEnabled;
    }
    
    public final boolean getShowAdSettings() {
        return showAdSettings;
    }
    
    public final boolean getShowAdUseLocationSetting() {
        return showAdUseLocationSetting;
    }
    
    public final boolean getShowPersonalAdsSetting() {
        return showPersonalAdsSetting;
    }
    
    @NonNull
    public final MutableLiveData<Boolean> getShowPolicyAndAgreement() {
        return showPolicyAndAgreement;
    }
    
    public final boolean getShowProgrammaticAdsSetting() {
        return showProgrammaticAdsSetting;
    }
}
