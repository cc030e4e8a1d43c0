/*
 * Substitutes, through SandHook, a version of WifiInfo.getMacAddress that calls the original until
 * it gets a non-null value. After that it returns the stored value on every call, for any
 * WifiInfo.
 */
package cn.wandersnail.internal.utils.hook;

import android.net.wifi.WifiInfo;

import cn.wandersnail.commons.util.Logger;

import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

@HookClass(WifiInfo.class)
public class WifiInfoHook {
    private static String mac;

    @HookMethodBackup("getMacAddress")
    static HookWrapper.HookEntity getMacAddressBackup;

    @HookMethod("getMacAddress")
    public static String getMacAddress(@ThisObject WifiInfo wi) throws Throwable {
        //使用缓存，每次获取到的都一样
        if (mac == null) {
            // A null result or a thrown exception leaves mac null, so the original runs again on
            // the next call.
            mac = (String) getMacAddressBackup.callOrigin(wi);
        }
        Logger.d("HookApi", "getMacAddress，mac = " + mac);
        return mac;
    }
}
