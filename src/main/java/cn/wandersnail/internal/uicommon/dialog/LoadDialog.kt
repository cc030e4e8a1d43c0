package cn.wandersnail.internal.uicommon.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small dialog with a spinner and a line of text, shown while something loads. */
open class LoadDialog(activity: Activity) : Dialog(activity) {
    private val textView = TextView(activity)

    init {
        val density = activity.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        textView.text = "加载中..."
        textView.setTextColor(Color.WHITE)
        textView.setPadding(padding, 0, 0, 0)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.setPadding(padding, padding, padding, padding)
        layout.background = GradientDrawable().apply {
            setColor(0xCC000000.toInt())
            cornerRadius = 8 * density
        }
        layout.addView(ProgressBar(activity))
        layout.addView(textView)
        setContentView(layout)
        window?.setBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT) })
        setCanceledOnTouchOutside(false)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
