package cn.wandersnail.internal.uicommon.login

import android.app.Activity
import android.content.Intent

/**
 * Sign-in through a platform's SDK with the app key the backend gives for it ([appKey]). The
 * result goes to the [LoginListener] given to [login].
 */
abstract class AbstractLogin(protected val activity: Activity, protected val appKey: String) {
    abstract fun login(activity: Activity, listener: LoginListener)

    /** Results of the platform's own screens come back through the hosting activity. */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun destroy() {}
}
