/*
 * Polls Utils.checkNetwork on a timer while the app is in the foreground and keeps the result in
 * isNetworkAvailable. A success clears the failure count, sets the flag and dismisses any
 * no-network dialog, while only consecutive failures clear the flag. checkImmediately can restore
 * availability but never clears it.
 */
package cn.galrarex.usbdebug

import cn.wandersnail.commons.base.entity.AbstractTimer
import cn.galrarex.usbdebug.util.Utils

class XieUsbNoNetworkChecker {

    /**
     * Counts consecutive failed checks; any success resets it, and so does reaching the threshold.
     */
    private var noNetworkCount = 0

    private val timer = object : AbstractTimer(true) {
        public override fun onTick() {
            // Background ticks do nothing, so the count neither grows nor resets while the app is
            // away.
            if (MyApplication.instance.isOnForeground) {
                Utils.checkNetwork { available: Boolean ->
                    if (available) {
                        noNetworkCount = 0
                        isNetworkAvailable = true
                        val dialog = MyApplication.instance.noNetDialog
                        if (dialog != null) {
                            dialog.dismiss()
                        }
                    } else {
                        noNetworkCount++
                    }

                    //连续3次检测不到网络(约30秒)才判定网络不可用
                    if (noNetworkCount >= 3) {
                        // After this the flag stays false until a success, because only a success
                        // sets it back to true.
                        noNetworkCount = 0
                        isNetworkAvailable = false
                    }
                }
            }
        }
    }

    /**
     * 是否网络连接可用
     */
    var isNetworkAvailable = true
        private set

    /**
     * A failed result is ignored here, so it never adds to noNetworkCount.
     */
    fun checkImmediately() {
        Utils.checkNetwork(object : Function1<Boolean, Unit> {
            override fun invoke(available: Boolean) {
                if (available) {
                    noNetworkCount = 0
                    isNetworkAvailable = true
                    val dialog = MyApplication.instance.noNetDialog
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
            }
        })
    }

    fun start() {
        timer.start(0, 10000)
    }

    fun stop() {
        timer.stop()
    }
}
