package cn.galrarex.usbdebug.entity

class ConnectionPageConfig {
    var showTimestamp: Boolean = true
    var rxEncoding: String = "hex"
    var hideDataTarget: Boolean = false
    /**
     * Held as a string, so callers convert it before using it as a number.
     */
    var splitDelay: String = "50"
}
