/*
 * Exposes a fixed string, unchanged, as its TextProvider text.
 */
package cn.galrarex.usbdebug.entity

import d.TextProvider

class XieUsbStringValue(val value: String) : TextProvider {
    override val text: String
        get() = value
}
