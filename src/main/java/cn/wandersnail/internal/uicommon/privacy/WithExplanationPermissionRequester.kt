/*
 * Runs one permission round through shared state: checkAndRequest stores the list, the dialog's
 * confirm button requests every ungranted permission except MANAGE, and that result handler opens
 * the all-files settings page only if MANAGE was asked for and is still missing. Every exit,
 * cancel included, ends in done. Both launchers are registered at construction.
 */
package cn.wandersnail.internal.uicommon.privacy

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for permissions after telling the user why: the explanation dialog first, then Android's
 * request (all-files access through its settings page), then [setCallback]'s callback with the
 * permissions still denied (empty when all are granted). Must be made before the activity starts.
 */
class WithExplanationPermissionRequester(private val activity: ComponentActivity) {
    private var callback: ((List<String>) -> Unit)? = null
    /**
     * Replaced by each checkAndRequest and read by the dialog, both result handlers and done, so a
     * second call before the first round ends changes what the first round reports.
     */
    private var requested = listOf<String>()
    private val runtimeRequest = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // The lambda reads allFilesAccess only when a result arrives, and by then the property
        // below is set.
        if (MANAGE !in requested || granted(MANAGE)) done() else allFilesAccess.launch(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
    private val allFilesAccess = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { done() }

    val explanationDialog = ExplanationDialog()

    inner class ExplanationDialog {
        private var explanation = ""

        fun setExplanation(explanation: String) {
            this.explanation = explanation
        }

        internal fun show() {
            AlertDialog.Builder(activity)
                .setTitle("权限说明")
                .setMessage(explanation)
                .setPositiveButton("确定") { _, _ ->
                    runtimeRequest.launch(requested.filter { it != MANAGE && !granted(it) }.toTypedArray())
                }
                .setNegativeButton("取消") { _, _ -> done() }
                .setCancelable(false)
                .show()
        }
    }

    fun setCallback(callback: (List<String>) -> Unit) {
        this.callback = callback
    }

    fun hasPermissions(permissions: List<String>): Boolean = permissions.all { granted(it) }

    fun checkAndRequest(permissions: List<String>) {
        requested = permissions
        if (hasPermissions(permissions)) done() else explanationDialog.show()
    }

    /**
     * On versions before R, MANAGE counts as granted, so it is never in done's list there.
     */
    private fun granted(permission: String): Boolean = if (permission == MANAGE) {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()
    } else {
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun done() {
        // Recomputes from the system's current state rather than from the launchers' results, so a
        // grant made on the settings page is seen; with no callback set, nothing is reported.
        callback?.invoke(requested.filter { !granted(it) })
    }

    private companion object {
        const val MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE
    }
}
