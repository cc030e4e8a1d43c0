/*
 * Feeds a RecyclerView from the devices LiveData in the main view model, reading its current value
 * on every count and bind rather than keeping a copy. Each row's click handlers are set once in
 * onCreateViewHolder. They read the row's devInfo binding variable at click time, so they follow
 * whatever onBindViewHolder last assigned to that recycled row. A row tap goes to the optional
 * OnItemClickListener, and the detail button opens XieUsbDeviceInfoActivity with the row's
 * UsbDevice.
 */
package cn.galrarex.usbdebug.ui.devices

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ContextUtils
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.databinding.XieUsbDeviceItemBinding
import cn.galrarex.usbdebug.entity.XieUsbDeviceInfo
import cn.galrarex.usbdebug.ui.main.XieUsbMainViewModel

class XieUsbDeviceListAdapter(private val viewModel: XieUsbMainViewModel) : RecyclerView.Adapter<XieUsbDeviceListAdapter.ViewHolder>() {
    private var onItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }
    
    class ViewHolder(val binding: XieUsbDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A null list counts as empty. Because no copy is kept, the adapter has to be notified
     * whenever the devices value changes.
     */
    override fun getItemCount(): Int = viewModel.devices.value?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the list or the entry is null, the holder keeps whatever devInfo it had before.
        viewModel.devices.value?.get(position)?.let {
            holder.binding.devInfo = it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = XieUsbDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener {
            // Relies on onBindViewHolder having set devInfo before the row can be tapped. With no
            // listener set, the tap does nothing.
            onItemClickListener?.onItemClick(binding.devInfo!!)
        }
        binding.btnDetail.setOnClickListener {
            // Resolves the Activity behind the parent's context. If none is found, the button does
            // nothing.
            ContextUtils.getActivity(parent.context)?.let {
                val intent = Intent(it, XieUsbDeviceInfoActivity::class.java)
                intent.putExtra(AppConstants.DEVICE, binding.devInfo!!.device)
                it.startActivity(intent)
            }
        }
        return ViewHolder(binding)
    }
    
    interface OnItemClickListener {
        fun onItemClick(devInfo: XieUsbDeviceInfo)
    }
}
