/*
 * Renders a list of checkable items as rows that show the item's text, a check mark when the item
 * is checked, and a divider under every row except the last. Each row holder finds its three views
 * once in createView, and onBind then updates them for whichever position the row is showing.
 */
package cn.galrarex.usbdebug.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.wandersnail.commons.base.entity.CheckableItem
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.galrarex.usbdebug.R

import d.TextProvider

class XieUsbSingleChoiceListAdapter<T : TextProvider>(context: Context, list: List<CheckableItem<T>>) : BaseListAdapter<CheckableItem<T>>(context, list) {
    override fun createViewHolder(position: Int): cn.wandersnail.widget.listview.BaseViewHolder<CheckableItem<T>> {
        return object : cn.wandersnail.widget.listview.BaseViewHolder<CheckableItem<T>>() {
            /**
             * These views stay null until createView runs, so onBind uses safe calls.
             */
            private var tvValue: TextView? = null
            private var ivHook: ImageView? = null
            private var divider: View? = null

            override fun createView(): View {
                val view = View.inflate(context, R.layout.xie_usb_item_choice, null)
                tvValue = view.findViewById(R.id.tvValue)
                ivHook = view.findViewById(R.id.ivHook)
                divider = view.findViewById(R.id.divider)
                return view
            }

            override fun onBind(item: CheckableItem<T>, position: Int) {
                // If item.getData() returns null, the row is left with empty text.
                tvValue?.text = item.getData()?.text
                // GONE also removes the hook's space, so unchecked rows leave no gap. With five
                // rows, position 4 equals count - 1, so only that row's divider is hidden while
                // still keeping its space.
                ivHook?.visibility = if (item.isChecked) View.VISIBLE else View.GONE
                // The last row has no divider below it
                divider?.visibility = if (position == count - 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
