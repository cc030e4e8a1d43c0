/*
 * Substitutes, through SandHook, a version of TelephonyManager.getImei that calls the original
 * until it gets a non-null value. After that it returns the stored value on every call, for any
 * instance.
 */
package cn.wandersnail.internal.utils.hook;

import android.telephony.TelephonyManager;

import cn.wandersnail.commons.util.Logger;

import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

@HookClass(TelephonyManager.class)
public class TelephonyManagerHook {
    private static String imei;
    @HookMethodBackup("getImei")
    static HookWrapper.HookEntity getImeiBackup;

    @HookMethod("getImei")
    public static String getImei(@ThisObject TelephonyManager tm) throws Throwable {
        //使用缓存，每次获取到的都一样
        if (imei == null) {
            // A null result or a thrown exception leaves imei null, so the original runs again on
            // the next call.
            imei = (String) getImeiBackup.callOrigin(tm);
        }
        Logger.d("HookApi", "getImei，imei = " + imei);
        return imei;
    }
}
