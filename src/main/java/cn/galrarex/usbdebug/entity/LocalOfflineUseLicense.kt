/*
 * A plain mutable holder of offline-use license timing and device-id values.
 */
package cn.galrarex.usbdebug.entity

/**
 * 离线使用凭证
 */
class LocalOfflineUseLicense {
    var elapsedRealtime = 0L
    var expireTime = 0L
    var startTime = 0L
    var devIds: String = ""
}
