package cn.wandersnail.internal.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens an app's page in an app market; without a market, its detail page in a browser. */
object MarketUtil {
    fun navigateToAppMarket(activity: Activity) = navigateToAppMarket(activity, activity.packageName, null)

    fun navigateToAppMarket(activity: Activity, pkgName: String, detailUrl: String?): Boolean {
        for (uri in listOfNotNull("market://details?id=$pkgName", detailUrl)) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return true
            } catch (e: ActivityNotFoundException) {
                // try the next
            }
        }
        return false
    }
}
