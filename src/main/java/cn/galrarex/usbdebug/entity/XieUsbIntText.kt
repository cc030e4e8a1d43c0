/*
 * Supplies display text for an int, using its decimal form whenever displayText is empty.
 */
package cn.galrarex.usbdebug.entity

import d.TextProvider

class XieUsbIntText(var value: Int, var displayText: String = ""): TextProvider {
    override val text: String
        get() = if (displayText.isEmpty()) "$value" else displayText

}
