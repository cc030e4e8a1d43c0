package cn.galrarex.usbdebug.ui

import android.app.Activity
import android.os.Bundle

/**
 * Target of the keep-alive notification: starting it brings the app's task to the front, and it
 * closes at once so the screen that was open shows again.
 */
class EmptyActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
