/*
 * Shows a list of CheckableItem entries in a dialog where one item is checked at a time. The
 * constructor wraps the given list in an adapter and attaches it to the ListView. setTitle("")
 * then hides the title and divider and sizes the dialog. Each later setTitle call sizes the dialog
 * again, because its height depends on whether a title is shown. check marks one item and
 * refreshes the list, and item clicks are handled by a listener the caller supplies.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.adapter.XieUsbSingleChoiceListAdapter

import d.TextProvider

class XieUsbSingleChoiceDialog<T: TextProvider>(activity: Activity, list: MutableList<cn.wandersnail.commons.base.entity.CheckableItem<T>>
) : BaseDialog<XieUsbSingleChoiceDialog<T>>(activity, R.layout.xie_usb_dialog_single_choice) {
    private var adapter: XieUsbSingleChoiceListAdapter<T>? = XieUsbSingleChoiceListAdapter(activity, list)
    private var lv: ListView? = view.findViewById(R.id.lv)
    private var tvTitle: TextView? = view.findViewById(R.id.tvTitle)
    private var divider: View? = view.findViewById(R.id.divider)

    init {
        lv!!.adapter = adapter
        // An empty title makes visible false, so the dialog starts without title or divider and
        // its height comes from the item count alone.
        setTitle("")
    }

    // 每项50dp，有标题时再加标题高度，最高不超过屏幕高度的70%
    private fun updateSize() {
        val itemHeight = ScreenUtils.dpToPx(50f)
        val titleVisible = !tvTitle?.text.isNullOrEmpty()
        val h = if (titleVisible) itemHeight * adapter!!.count + ScreenUtils.dpToPx(50f) else itemHeight * adapter!!.count
        val maxH = (ScreenUtils.height() * 0.7f).toInt()
        // The height is capped here. With a title and 3 items, h is four times the dpToPx(50f)
        // value.
        val realH = if (h > maxH) maxH else h
        // The width is always 80% of the screen width, while the height shrinks to the item rows
        // and grows up to the cap.
        setSize((ScreenUtils.width() * 0.8).toInt(), realH)
    }

    /**
     * 选中某项
     */
    fun check(index: Int) {
        // An index outside 0 until count leaves every item unchecked.
        adapter?.items?.forEachIndexed { i, item -> item.isChecked = index == i }
        adapter?.notifyDataSetChanged()
    }

    /**
     * 设置项点击监听
     */
    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        lv!!.onItemClickListener = listener
    }

    fun setTitle(title: Int) {
        tvTitle?.setText(title)
        val visible = !tvTitle?.text.isNullOrEmpty()
        divider?.visibility = if (visible) View.VISIBLE else View.GONE
        tvTitle?.visibility = if (visible) View.VISIBLE else View.GONE
        updateSize()
    }

    /**
     * Works like the resource-id overload: a null or empty title hides both the title and the
     * divider before the dialog is sized again.
     */
    fun setTitle(title: CharSequence) {
        tvTitle?.text = title
        val visible = !tvTitle?.text.isNullOrEmpty()
        divider?.visibility = if (visible) View.VISIBLE else View.GONE
        tvTitle?.visibility = if (visible) View.VISIBLE else View.GONE
        updateSize()
    }

}
