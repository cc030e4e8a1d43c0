/*
 * Open base holding an integer code and a message, both changeable and zero or empty by default.
 */
package cn.galrarex.usbdebug.entity

open class XieUsbResp {
    var code = 0
    var msg = ""
}
