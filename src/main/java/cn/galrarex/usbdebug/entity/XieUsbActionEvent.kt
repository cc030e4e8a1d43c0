/*
 * Open event that carries an action string and a payload, which defaults to a new placeholder
 * object.
 */
package cn.galrarex.usbdebug.entity

open class XieUsbActionEvent(val action: String, val data: Any = Any())
