/*
 * Shows a dialog listing recommended apps in a vertical RecyclerView. Each row opens the app
 * market for its package, and the footer buttons either close the dialog or finish the host
 * activity. The list passed in is kept as a field and read by the inner Adapter for both item
 * count and binding. Each row's data is stored in its item binding's app variable, which the click
 * handler reads back.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.internal.utils.MarketUtil
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.databinding.XieUsbRecommendAppDialogBinding
import cn.galrarex.usbdebug.databinding.XieUsbRecommendAppItemBinding
import com.bumptech.glide.Glide

class XieUsbRecommendAppDialog(
    activity: Activity,
    apps: List<RecommendApp>,
    binding: XieUsbRecommendAppDialogBinding = XieUsbRecommendAppDialogBinding.inflate(
        activity.layoutInflater,
        null,
        false
    )
) : BaseDialog<XieUsbRecommendAppDialog>(activity, binding.root) {
    /**
     * Stored once at construction; the adapter never gets change notifications, so later changes
     * to this list are not shown reliably.
     */
    private val apps: List<RecommendApp>

    private inner class ViewHolder(val itemBinding: XieUsbRecommendAppItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    init {
        this.apps = apps

        // 85% of the screen width, truncated by toInt: 1080 gives 918.
        setSize((ScreenUtils.width() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.rvApps.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvApps.adapter =
            Adapter()

        binding.btnCancel.setOnClickListener { v: View? -> dismiss() }

        // Unlike binding.btnCancel, this finishes the host activity rather than only dismissing the
        // dialog.
        binding.btnExit.setOnClickListener { v: View? -> activity.finish() }
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = XieUsbRecommendAppItemBinding.inflate(
                activity.layoutInflater, parent, false
            )
            val holder = ViewHolder(binding)
            // The listener is attached once per holder but reads binding.app when clicked, so it
            // follows whichever app the holder was last bound to. A null app, pkgName or detailUrl
            // makes !! throw, and the catch turns that, like any market failure, into a silent
            // no-op.
            holder.itemView.setOnClickListener { v: View? ->
                try {
                    MarketUtil.navigateToAppMarket(
                        activity,
                        binding.app!!.pkgName!!,
                        binding.app!!.detailUrl!!
                    )
                } catch (ignored: Exception) {
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val app = apps.get(position)
            // Setting the binding variable supplies the row's data and is what the click handler
            // in onCreateViewHolder reads later.
            holder.itemBinding.app = app
            // Glide is only called when an icon URL exists; rows without one get no load request.
            if (app.iconUrl != null) {
                Glide.with(activity).load(app.iconUrl)
                    .into(holder.itemBinding.ivIcon)
            }
        }

        override fun getItemCount(): Int {
            return apps.size
        }
    }
}
