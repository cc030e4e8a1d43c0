/*
 * Plain holder of a title, a resource id and a value that can change and starts empty.
 */
package cn.galrarex.usbdebug.entity

class XieUsbMineItem(val title: String, val resId: Int, var value: String = "")
