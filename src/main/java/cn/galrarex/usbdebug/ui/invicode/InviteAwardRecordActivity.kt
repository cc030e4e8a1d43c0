/*
 * Shows the current user's invite award records as a scrolling list whose data is owned by
 * InviteAwardRecordViewModel. The adapter reads viewModel.records on every count and bind instead
 * of keeping its own copy. Because of that, rows change only when the observer in onCreate calls
 * notifyDataSetChanged after the records LiveData updates.
 */
package cn.galrarex.usbdebug.ui.invicode

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.InviteAwardItemBinding
import cn.galrarex.usbdebug.databinding.InviteAwardRecordActivityBinding
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import java.text.SimpleDateFormat
import java.util.Locale

class InviteAwardRecordActivity : XieUsbBaseBindingActivity<InviteAwardRecordViewModel, InviteAwardRecordActivityBinding>() {
    private class ViewHolder(val itemBinding: InviteAwardItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Locale.ENGLISH keeps the digits and separators of the timestamp fixed whatever the
         * device language is.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        /**
         * A null list counts as zero rows, so the non-null assertion in onBindViewHolder is only
         * reached for a position inside a non-null list.
         */
        override fun getItemCount() = viewModel.records.value?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = viewModel.records.value!![position]
            holder.itemBinding.item = item
            holder.itemBinding.tvTime.text = dateFormat.format(item.time)
            // Codes 1, 2 and 3 map to the registration, sign-in and payment labels, and any other
            // code shows the generic label.
            holder.itemBinding.tvReason.text = when (item.reason) {
                1 -> "注册"
                2 -> "签到"
                3 -> "付费"
                else -> "其他"
            }
            holder.itemBinding.tvDays.text = "+${item.days}天"
            // Applies the item's binding expressions now, before the row is laid out, instead of
            // on the next frame.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = InviteAwardItemBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }
    }

    override fun getLayoutId() = R.layout.invite_award_record_activity
    override fun getViewModelClass() = InviteAwardRecordViewModel::class.java

    /**
     * Each load replaces the whole list, so the observer refreshes everything instead of sending
     * per-item notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = Adapter()
        viewModel.records.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
