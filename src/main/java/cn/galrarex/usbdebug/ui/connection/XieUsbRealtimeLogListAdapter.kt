/*
 * Shows a realtime log as timestamped rows, each in its own colour. addAll takes entries in
 * batches, re-sorts the whole list by time inside the adapter's lock and then refreshes the view.
 * clear empties the list under the same lock and refreshes only when asked. Each row shows its
 * time as hours, minutes, seconds and milliseconds followed by ">".
 */
package cn.galrarex.usbdebug.ui.connection

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import cn.galrarex.usbdebug.R

import java.text.SimpleDateFormat
import java.util.Locale

class XieUsbRealtimeLogListAdapter(context: Context) : BaseListAdapter<XieUsbRealtimeLogListAdapter.Item>(context) {

    /**
     * A change only shows on rows bound afterwards, since setting it does not refresh the list.
     */
    var showTimestamp: Boolean = true

    data class Item(
        val time: Long,
        val content: String,
        val color: Int
    )

    /**
     * Passing false skips the refresh, for example when a following addAll will refresh anyway.
     */
    fun clear(notifyChanged: Boolean) {
        synchronized(this) {
            items.clear()
        }
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    fun addAll(collection: Collection<Item>) {
        synchronized(this) {
            items.addAll(collection)
            // Keep log entries in chronological order
            items.sortBy { it.time }
        }
        notifyDataSetChanged()
    }

    override fun createViewHolder(position: Int): BaseViewHolder<Item> {
        return object : BaseViewHolder<Item>() {
            /**
             * Each holder keeps its own formatter. Times use the device's default time zone, for
             * example "14:03:07.250>".
             */
            private val sdf = SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
            private var tvTime: TextView? = null
            private var tvContent: TextView? = null

            override fun createView(): View {
                val view = View.inflate(context, R.layout.xie_usb_log_detail_item, null)
                tvTime = view.findViewById(R.id.tvTime)
                tvContent = view.findViewById(R.id.tvContent)
                return view
            }

            override fun onBind(item: Item, position: Int) {
                tvTime?.text = "${sdf.format(item.time)}>"
                tvTime?.visibility = if (showTimestamp) View.VISIBLE else View.GONE
                tvContent?.setTextColor(item.color)
                tvContent?.text = item.content
            }
        }
    }
}
