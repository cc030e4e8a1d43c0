/*
 * Hides the status and navigation bars of a window. On Android R and newer it uses the insets
 * controller; on older versions, or when no controller is returned, it falls back to the
 * deprecated system UI visibility flags. On P and newer it also lets content extend into the
 * display cutout.
 */
package cn.wandersnail.internal.uicommon.utils

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object UIUtil {
    @Suppress("DEPRECATION")
    fun applyFullScreen(window: Window) {
        //隐藏状态栏和导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets the content lay out under the system bars, so hiding them does not leave empty
            // bands.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // On Tiramisu and newer the controller comes from WindowCompat; on R through S it
            // comes from ViewCompat, which can return null.
            val insetsController = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                WindowCompat.getInsetsController(window, window.decorView)
            } else {
                ViewCompat.getWindowInsetsController(window.decorView)
            }
            if (insetsController != null) {
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                // A swipe from the edge shows the bars only briefly, and they hide again without
                // changing this state.
                insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                applyLegacyFullScreen(window)
            }
        } else {
            applyLegacyFullScreen(window)
        }
        // 允许刘海屏显示区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // Short-edge mode lets content draw into the cutout area along the short edges of the
            // screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    /**
     * LAYOUT_STABLE and the two LAYOUT flags place content behind the bars, HIDE_NAVIGATION and
     * FULLSCREEN hide them, and IMMERSIVE_STICKY hides them again after a swipe shows them.
     */
    @Suppress("DEPRECATION")
    fun applyLegacyFullScreen(window: Window) {
        // 沉浸式全屏：隐藏状态栏和导航栏，内容延伸到系统栏下方
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
