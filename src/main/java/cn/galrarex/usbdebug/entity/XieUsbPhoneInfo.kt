package cn.galrarex.usbdebug.entity

/**
 * Device identifiers read once: null means not read yet, "" that the read failed.
 */
class XieUsbPhoneInfo {
    var imei: String? = null
    var mac: String? = null
    var oaid: String? = null
}
