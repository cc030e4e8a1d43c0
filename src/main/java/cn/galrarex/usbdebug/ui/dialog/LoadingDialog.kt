package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import cn.wandersnail.internal.uicommon.dialog.LoadDialog

/** The mask the ad layer shows while a full-screen ad loads; it dismisses it when done. */
class LoadingDialog(activity: Activity) : LoadDialog(activity)
