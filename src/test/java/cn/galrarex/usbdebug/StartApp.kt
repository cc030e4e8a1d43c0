package cn.galrarex.usbdebug

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The host's part of starting the app (README: `mvn test -Dtest=StartApp`): launches the launcher
 * activity the manifest names, with the app's own application, and prints what the screen shows
 * and draws it to target/start-app.png. With `-Dconsent=true` it agrees to the privacy policy and
 * the ad settings as a user would and shows the main screen instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var screen = Host.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Host.waitFor { Host.topDialog() != null }
        if (System.getProperty("consent").toBoolean()) {
            Host.click("同意")
            // the ad settings come next when ads are on; then the main screen opens
            Host.waitFor {
                if (Host.topDialog()?.let { "确定" in Host.texts(it.window!!.decorView) } == true) Host.click("确定")
                Host.next()?.also { screen = it } != null
            }
            Host.waitFor(1000) { false }
        }
        println("screen: ${screen.javaClass.name}")
        Host.texts(screen.window.decorView).forEach { println("  $it") }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("dialog:")
            Host.texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        val png = File("target/start-app.png")
        Host.png(screen, png)
        println("picture: ${png.absolutePath}")
    }
}

/** Plays the system's and the user's part for the screens under Robolectric. */
object Host {
    /** Starts the activity [intent] names, as the system does, up to resumed and visible. */
    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** Starts the activity the app asked for last, or gives null when it asked for none. */
    fun next(): Activity? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { launch(it) }

    /** Runs the main thread 100 ms of clock at a time, letting other threads run, until [done] or [millis] of clock. */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        repeat((millis / 100).toInt()) {
            if (done()) return true
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Taps the view showing [text] in the top dialog. */
    fun click(text: String) {
        views(topDialog()!!.window!!.decorView).first { it is TextView && it.text.toString() == text }.performClick()
    }

    /** The texts shown under [root], in layout order. */
    fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    private fun views(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** Draws [activity]'s window and the dialogs shown over it, where their gravity puts them, into [file]. */
    fun png(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val view = dialog.window!!.decorView
            val lp = dialog.window!!.attributes
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val y = when (lp.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> lp.y
                Gravity.BOTTOM -> bitmap.height - view.height - lp.y
                else -> (bitmap.height - view.height) / 2
            }
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, y.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
