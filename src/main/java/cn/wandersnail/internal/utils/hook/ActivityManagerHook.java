/*
 * Substitutes, through SandHook, a version of ActivityManager.getRunningAppProcesses that reuses
 * one list held in static fields. It calls the original only when no list is held or the last
 * fetch is over a minute old.
 */
package cn.wandersnail.internal.utils.hook;

import android.app.ActivityManager;

import cn.wandersnail.commons.util.Logger;

import com.swift.sandhook.annotation.HookClass;
import com.swift.sandhook.annotation.HookMethod;
import com.swift.sandhook.annotation.HookMethodBackup;
import com.swift.sandhook.annotation.ThisObject;
import com.swift.sandhook.wrapper.HookWrapper;

import java.util.List;

@HookClass(ActivityManager.class)
public class ActivityManagerHook {
    /**
     * Both fields are static, so the cached list and its fetch time are shared by every
     * ActivityManager instance and every caller.
     */
    private static List<ActivityManager.RunningAppProcessInfo> list;
    private static long latestTime;

    @HookMethodBackup("getRunningAppProcesses")
    static HookWrapper.HookEntity getRunningAppProcessesBackup;

    @HookMethod("getRunningAppProcesses")
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(@ThisObject ActivityManager am) throws Throwable {
        boolean cached = false;
        //使用缓存，当距离上次获取不足60秒时就不再获取
        if (list == null || System.currentTimeMillis() - latestTime > 1000 * 60) {
            list = (List<ActivityManager.RunningAppProcessInfo>) getRunningAppProcessesBackup.callOrigin(am);
            latestTime = System.currentTimeMillis();
        } else {
            cached = true;
        }
        Logger.d("HookApi", "getRunningAppProcesses，size = " + (list == null ? 0 : list.size()) + ", cache = " + cached);
        return list;

    }
}
