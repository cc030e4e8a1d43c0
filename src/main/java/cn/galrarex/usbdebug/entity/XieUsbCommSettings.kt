package cn.galrarex.usbdebug.entity

class XieUsbCommSettings : Cloneable {
    var showReceiveSetting: Boolean = true
    var showWriteSetting: Boolean = true
    var autoScroll: Boolean = true
    var showWrite: Boolean = true
    var showEncoding: String = "hex"
    var writeEncoding: String = "hex"
    var writeDelay: Long = 10L

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): XieUsbCommSettings = super.clone() as XieUsbCommSettings
}
