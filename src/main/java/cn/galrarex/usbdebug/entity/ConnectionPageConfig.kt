/*
 * Holds per-page display settings that can be changed, each with a default; splitDelay is kept as
 * text rather than a number.
 */
package cn.galrarex.usbdebug.entity

import cn.galrarex.usbdebug.AppConstants

class ConnectionPageConfig {
    var showTimestamp: Boolean = true
    var rxEncoding: String = AppConstants.HEX
    var hideDataTarget: Boolean = false
    var splitDelay: String = "50"
}
