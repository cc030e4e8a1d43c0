/*
 * Color helpers: one reads a color from a theme attribute, and the other builds a switch track
 * ColorStateList from a base color, using light gray for unchecked states and reduced alpha for
 * checked ones.
 */
package cn.wandersnail.internal.uicommon.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

object ColorUtil {
    fun getColorByAttrId(context: Context, attrRes: Int): Int {
        // Read against the context's theme; the array must be recycled after the color is read.
        val array = context.obtainStyledAttributes(intArrayOf(attrRes))
        val color = array.getColor(0, Color.BLACK)
        array.recycle()
        return color
    }

    /**
     * A ColorStateList uses the first row that matches, so the disabled rows come before the
     * pressed and checked ones. ANDing with 0x99ffffff or 0xccffffff masks only the alpha: opaque
     * 0xff2196f3 becomes 0x992196f3 when disabled and checked.
     */
    fun getSwitchButtonBackColor(color: Int): ColorStateList {
        //不可用、选中
        //不可用、未选中
        //点击、未选中
        //点击、选中
        //选中
        //未选中
        return ColorStateList(arrayOf(
                intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_pressed, -android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed, android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
        ), intArrayOf(0x99ffffff.toInt() and color, Color.LTGRAY, Color.LTGRAY, 0xccffffff.toInt() and color, 0xccffffff.toInt() and color, Color.LTGRAY))
    }
}
