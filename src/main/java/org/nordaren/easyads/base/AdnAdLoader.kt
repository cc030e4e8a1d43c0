/*
 * Base contract for ad-network loaders: implementers supply the network and code ID, and the
 * default logD and logE tag every message with the implementing class's simple name plus the code
 * ID.
 */
package org.nordaren.easyads.base

import org.nordaren.easyads.EasyAds
import org.nordaren.easyads.bean.ADN

interface AdnAdLoader {
    fun adn(): ADN?
    fun getCodeId(): String?
    companion object {
        // Thirty seconds, in milliseconds.
        const val BIDDING_RESULT_TIMEOUT_MILLIS = 30000
    }
    fun logD(msg: String) {
        val codeId = getCodeId()
        // A null or blank code ID drops the bracketed tag, giving just the class name before the
        // message.
        if (!codeId.isNullOrBlank()) {
            EasyAds.logger.d("${this@AdnAdLoader.javaClass.simpleName}[$codeId] $msg")
        } else {
            EasyAds.logger.d("${this@AdnAdLoader.javaClass.simpleName} $msg")
        }
    }
    fun logE(msg: String) {
        val codeId = getCodeId()
        if (!codeId.isNullOrBlank()) {
            EasyAds.logger.e("${this@AdnAdLoader.javaClass.simpleName}[$codeId] $msg")
        } else {
            EasyAds.logger.e("${this@AdnAdLoader.javaClass.simpleName} $msg")
        }
    }
}
