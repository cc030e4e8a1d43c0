/*
 * A service kept alive while communication debugging runs. A one-second poll compares the app's
 * foreground flag with the service's own state. When the app leaves the foreground, the poll posts
 * a persistent notification and promotes the service to foreground. When the app returns, it
 * removes the notification. Bound clients receive the service instance directly through MyBinder.
 */
package cn.galrarex.usbdebug.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import cn.galrarex.usbdebug.MyApplication
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.EmptyActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 *  - 通信调试服务
 *      - 此服务的存在用于防止系统在后台的时候杀死当前服务
 */
class CommDebugService : Service() {
    private val notificationManager: NotificationManager
            by lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * A single thread runs the foreground poll, so state changes are applied one at a time and
     * never on the main thread.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    class MyBinder(val service: CommDebugService) : Binder()

    private fun showNotification() {
        val channelName = NOTIFICATION_CHANNEL_NAME
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            // The channel id is the package name, which must match the id passed to the builder
            // below or the notification has no channel.
            val notificationChannel = NotificationChannel(
                packageName, channelName, importance
            )
            notificationChannel.canBypassDnd()
            notificationChannel.setBypassDnd(true)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
            notificationChannel.group
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notificationBuilder = NotificationCompat.Builder(this, packageName)
            .setContentTitle("正在进行通信调试").setContentText("请勿关闭，否则可能导致数据传输终止")
            .setSmallIcon(R.mipmap.my_launcher_icon).setAutoCancel(false).setShowWhen(false)
        // 定义 Intent 和 PendingIntent
        val intent = Intent(this, EmptyActivity::class.java)
        // Tapping the notification opens EmptyActivity. FLAG_IMMUTABLE keeps other apps from
        // altering the wrapped intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // 将 PendingIntent 设置到通知中
        notificationBuilder.setContentIntent(pendingIntent)
        notification = notificationBuilder.build()
        // FLAG_NO_CLEAR stops the user from swiping the notification away while the service is in
        // the foreground.
        notification!!.flags = Notification.FLAG_NO_CLEAR
        startForeground(NOTIFICATION_ID, notification!!)
    }

    override fun onBind(intent: Intent?): IBinder {
        return MyBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The first check runs after one second, then once a second. Because isForeground starts
        // true, a first tick with the app in background calls showNotification. A first tick with
        // the app in foreground does nothing. Later ticks act only when the app's state flips.
        scheduler.scheduleWithFixedDelay({
            if (isForeground != MyApplication.instance.isOnForeground) {
                if (MyApplication.instance.isOnForeground) {
                    stopForeground(STOP_FOREGROUND_REMOVE)
                } else {
                    showNotification()
                }
                isForeground = MyApplication.instance.isOnForeground
            }
        }, 1, 1, TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
        // shutdownNow stops the poll, so no tick can re-post the notification after the service is
        // destroyed.
        scheduler.shutdownNow()
    }

    /**
     * Starts true to match an app that is in the foreground when the service is created.
     */
    private var isForeground = true
    private var notification: Notification? = null

    companion object {
        private const val NOTIFICATION_ID = 63432
        private const val NOTIFICATION_CHANNEL_NAME = "通信调试"
    }
}
