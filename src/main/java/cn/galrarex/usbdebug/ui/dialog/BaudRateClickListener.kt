/*
 * Click listener that hands each view click, together with its stored baud rate list, activity,
 * callback and settings dialog, to XieUsbSettingsDialog.onBaudRateClick.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.view.View
import cn.galrarex.usbdebug.entity.XieUsbIntText
import cn.wandersnail.commons.base.entity.CheckableItem

import kotlin.jvm.internal.Ref

class BaudRateClickListener(
    val baudRates: ArrayList<CheckableItem<XieUsbIntText>>,
    val activity: Activity,
    val selectedIndex: Ref.IntRef,
    val baudRateCallback: XieUsbSettingsDialog.BaudRateCallback,
    val settingsDialog: XieUsbSettingsDialog
) : View.OnClickListener {
    /**
     * Reads selectedIndex.element on every click, so a change to the shared Ref.IntRef made after
     * construction is the value passed on.
     */
    override fun onClick(view: View) {
        XieUsbSettingsDialog.onBaudRateClick(
            baudRates,
            activity,
            selectedIndex.element,
            baudRateCallback,
            settingsDialog,
            view
        )
    }

}
