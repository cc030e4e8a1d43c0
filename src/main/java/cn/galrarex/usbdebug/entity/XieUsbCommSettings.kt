/*
 * Holds communication toggles, two encoding names and a write delay, each with a default; clone
 * returns a separate copy that can be edited without touching the original.
 */
package cn.galrarex.usbdebug.entity

import cn.galrarex.usbdebug.AppConstants

class XieUsbCommSettings : Cloneable {
    var showReceiveSetting: Boolean = true
    var showWriteSetting: Boolean = true
    var autoScroll: Boolean = true
    var showWrite: Boolean = true
    var showEncoding: String = AppConstants.HEX
    var writeEncoding: String = AppConstants.HEX
    var writeDelay: Long = 10L

    /**
     * super.clone copies fields shallowly, but every field is a primitive or an immutable string,
     * so the copy shares no state that can change.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): XieUsbCommSettings = super.clone() as XieUsbCommSettings
}
