/*
 * Shows payment methods in a RecyclerView with single selection. Each row's binding gets its item,
 * the icon and a discount badge. A click marks only the clicked item as checked and redraws the
 * whole list.
 */
package cn.wandersnail.internal.uicommon.vip

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.internal.uicommon.BaseRecyclerAdapter
import cn.wandersnail.internal.uicommon.databinding.PayMethodItemBinding

class PayMethodRecyclerAdapter(context: Context) : BaseRecyclerAdapter<PayMethodItem, PayMethodRecyclerAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: PayMethodItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun bindData(holder: ViewHolder, position: Int, item: PayMethodItem) {
        holder.binding.item = item
        holder.binding.ivIcon.setImageResource(item.iconRes)
        /**
         * GONE removes the badge's space as well, so rows without a discount lay out as if there
         * were no badge.
         */
        holder.binding.badge.visibility = if (item.discount) View.VISIBLE else View.GONE
        /**
         * Applies the binding now, so a reused row shows the new item's values instead of the old
         * ones until the next frame.
         */
        holder.binding.executePendingBindings()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = PayMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The listener is set once per holder and reads binding.item when clicked, so it uses
        // whatever item the row was last bound to.
        binding.root.setOnClickListener {
            data.forEach {
                it.checked = it == binding.item
            }
            // Rebuilds every row, because the row that was checked before, wherever it is, must
            // also be redrawn.
            notifyDataSetChanged()
        }
        return ViewHolder(binding)
    }
}
