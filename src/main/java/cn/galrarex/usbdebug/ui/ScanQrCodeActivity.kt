/*
 * Runs a camera screen that decodes QR codes and hands the decoded text back to the caller as an
 * activity result. Hooks overridden from BarcodeCameraScanActivity supply the QR decoder, tune the
 * scanner, wire the back and torch buttons and set up the content view. Setting up the content
 * view also makes the status bar transparent and draws content behind the system bars. When a code
 * is read, onScanResultCallback stops analysis, returns the text with RESULT_OK and closes the
 * screen.
 */
package cn.galrarex.usbdebug.ui

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import cn.galrarex.usbdebug.R
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer

class ScanQrCodeActivity : BarcodeCameraScanActivity() {
    override fun createAnalyzer(): Analyzer<Result>? {
        // Decodes with the QR hints only. Because full-area scan is off, it decodes only inside a
        // region sized by ratio 0.8, with zero vertical and horizontal offset.
        return QRCodeAnalyzer(
            DecodeConfig().setHints(DecodeFormatManager.QR_CODE_HINTS)
                    .setFullAreaScan(false)
                    .setAreaRectRatio(0.8f)
                    .setAreaRectVerticalOffset(0)
                    .setAreaRectHorizontalOffset(0)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.scan_qr_code_activity
    }

    override fun getFlashlightId(): Int {
        // No flashlight view id is given to the base class, so the torch button is wired by hand
        // in initUI instead.
        return View.NO_ID
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // These calls come after super, so beep-on-decode and touch zoom are applied on top of
        // whatever the base setup did.
        cameraScan.setPlayBeep(true)
        cameraScan.setNeedTouchZoom(true)
    }

    override fun initUI() {
        super.initUI()
        // Both views are looked up with !!, so the layout must contain ivBack and ivFlashlight or
        // opening the screen throws.
        findViewById<View>(R.id.ivBack)!!.setOnClickListener { v: View? -> finish() }
        findViewById<View>(R.id.ivFlashlight)!!.setOnClickListener { v: View? ->
            onClickFlashlight()
            // The selected state follows the torch after the toggle: it is true only when
            // isTorchEnabled is true, and false when cameraScan is null.
            v!!.setSelected(cameraScan?.isTorchEnabled == true)
        }
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis is switched off first, so later frames cannot deliver a second result while the
        // activity is finishing.
        cameraScan.setAnalyzeImage(false)
        val intent = Intent()
        // Only the decoded text is returned, and the caller reads it under CameraScan.SCAN_RESULT.
        intent.putExtra(CameraScan.SCAN_RESULT, result.result.text)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun isContentView(): Boolean {
        // The layout is inflated here rather than set by id, so its root view can be handed to
        // applyTransparentStatusBar for the insets listener.
        val view = this.layoutInflater.inflate(this.layoutId, null)
        setContentView(view)
        applyTransparentStatusBar(view)
        return false
    }

    // ================== 透明状态栏核心处理 ==================
    private fun applyTransparentStatusBar(view: View) {
        // 获取窗口装饰视图
        val decorView = window.decorView

        // 获取系统UI控制器，用于控制状态栏/导航栏
        val controller = ViewCompat.getWindowInsetsController(decorView)

        // 将状态栏颜色设为透明
        window.statusBarColor = Color.TRANSPARENT

        // 无法获取控制器时使用旧的系统UI标志
        if (controller == null) {
            // 旧版Android使用SYSTEM_UI_FLAG_LAYOUT_STABLE保持布局稳定
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            // 关键：让内容延伸到系统栏下方（实现沉浸式）
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // 设置系统栏行为（可滑动临时显示）
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)

            // 设置窗口插入监听
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                // 获取系统栏（状态栏+导航栏）的内边距
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // 调整视图的下边距，避免导航栏遮挡内容
                val layoutParams =
                    v.layoutParams as FrameLayout.LayoutParams

                // 应用导航栏高度的底部边距
                layoutParams.bottomMargin = systemBars.bottom

                // Only the bottom inset is applied, as a margin equal to the navigation bar
                // height, so content still runs under the transparent status bar. The cast
                // requires the root's layout params to be FrameLayout.LayoutParams. Returning
                // CONSUMED keeps the insets from reaching child views.
                WindowInsetsCompat.CONSUMED // 告知系统已处理
            }
        }

        // 处理刘海屏、水滴屏（适配Android P及以上）
        handleSpecialScreen()
    }

    /**
     * 处理刘海屏/水滴屏逻辑
     */
    private fun handleSpecialScreen() {
        // Only on P and above; the attributes are changed on lp and must be set back on the
        // window to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // SHORT_EDGES lets the window lay out into the cutout area along the short edges of
            // the screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.setAttributes(lp)
        }
    }
}
