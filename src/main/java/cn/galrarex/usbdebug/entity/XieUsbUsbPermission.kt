package cn.galrarex.usbdebug.entity

/**
 * Where the terminal stands in asking for USB permission: Unknown until it asks, Requested while
 * the system dialog is up, then the user's answer.
 */
enum class XieUsbUsbPermission {
    Unknown, Requested, Granted, Denied
}
