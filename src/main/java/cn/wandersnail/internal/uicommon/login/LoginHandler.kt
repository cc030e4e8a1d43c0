/*
 * Registers a StartActivityForResult launcher on the given activity during construction and
 * exposes it as loginLauncher. Because registration happens in the constructor, a LoginHandler
 * must be created before that activity is started. OnLoginCallback reports a single success flag.
 */
package cn.wandersnail.internal.uicommon.login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

@Keep
class LoginHandler(private val activity: AppCompatActivity) {
    val loginLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result is read but not acted on
        it.resultCode
    }
    private var callback: OnLoginCallback? = null

    fun login(callback: OnLoginCallback) {
        // Currently does nothing
    }

    interface OnLoginCallback {
        fun onCallback(success: Boolean)
    }
}
