package cn.wandersnail.internal.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import java.util.UUID

/** Device identifiers; the client id is kept in the file "sys_info". */
object SysInfoUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("sys_info", Context.MODE_PRIVATE)

    /** The OAID comes from a vendor service this device lacks: "" (none), and none is kept. */
    fun getOaid(context: Context): String? = ""

    fun getOaidFromSharedPreferences(context: Context): String? = prefs(context).getString("oaid", null)

    /** Made once per install and kept. */
    @Synchronized
    fun getClientId(context: Context): String {
        return getClientIdFromSharedPreferences(context) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs(context).edit().putString("client_id", it).apply()
        }
    }

    fun getClientIdFromSharedPreferences(context: Context): String? = prefs(context).getString("client_id", null)

    /** Null without the phone-state permission or when the system refuses it. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getImei(context: Context): String? {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return null
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei
        } catch (e: SecurityException) {
            null
        }
    }
}
