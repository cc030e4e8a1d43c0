/*
 * Installs SandHook hooks on telephony, activity manager, system settings and Wi-Fi info classes,
 * but only below Android 11. Before registering the hook classes, it sets SandHook's debug flag
 * and SDK level and disables VM inlining and profiling. From Android 9 on, it also lifts the
 * hidden-API check.
 */
package cn.wandersnail.internal.utils.hook

import android.app.Application
import android.os.Build

import cn.wandersnail.commons.util.Logger
import cn.wandersnail.commons.util.AppUtils

import com.swift.sandhook.SandHook
import com.swift.sandhook.SandHookConfig
import com.swift.sandhook.wrapper.HookErrorException

object HookApi {
    private val previewSDKInt: Int
        get() = try {
            Build.VERSION.PREVIEW_SDK_INT
        } catch (ignore: Throwable) {
            0
        }

    fun init(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Logger.d("HookApi", "当前版本不支持hook")
        } else {
            SandHookConfig.DEBUG = AppUtils.isDebuggable(application)
            // An Android 10 preview build with a positive preview level is treated by SandHook as
            // Android 11.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && previewSDKInt > 0) {
                SandHookConfig.SDK_INT = Build.VERSION_CODES.R
            }
            SandHook.disableVMInline()
            SandHook.tryDisableProfile(application.packageName)
            SandHook.disableDex2oatInline(false)
            if (SandHookConfig.SDK_INT >= Build.VERSION_CODES.P) {
                SandHook.passApiCheck()
            }
            // A registration failure is only printed, so startup continues without the hooks.
            try {
                SandHook.addHookClass(
                    TelephonyManagerHook::class.java,
                    ActivityManagerHook::class.java,
                    SystemSettingsHook::class.java,
                    WifiInfoHook::class.java
                )
            } catch (e: HookErrorException) {
                e.printStackTrace()
            }
        }
    }
}
