/*
 * Shows the invite records already loaded by the invite page as a read-only list. onCreate finds
 * the running InviteFriendActivity and reads the records once from its view model. It hands that
 * snapshot to an adapter that binds each record and formats its time, and shows the empty-state
 * text when there are none.
 */
package cn.galrarex.usbdebug.ui.invicode

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.base.ActivityHolder
import cn.wandersnail.internal.api.entity.resp.RegisterInviteRecord
import cn.galrarex.usbdebug.databinding.InviteRecordActivityBinding
import cn.galrarex.usbdebug.databinding.InviteeItemBinding
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.XieUsbBaseSimpleBindingActivity
import java.text.SimpleDateFormat
import java.util.Locale

class InviteRecordActivity : XieUsbBaseSimpleBindingActivity<InviteRecordActivityBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.invite_record_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // The records are shared through the view model of the open invite page
        val activity: Activity = ActivityHolder.getInstance().getActivity(InviteFriendActivity::class.java.name) ?: run {
            finish()
            return
        }
        // Scoping ViewModelProvider to that activity returns the view model instance already
        // stored for it, if one exists, instead of one owned by this screen.
        val model = ViewModelProvider(activity as InviteFriendActivity).get(InviteFriendViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The value is read once, so later changes to inviteRecords do not reach this list; a null
        // value counts as no records.
        val data = model.inviteRecords.value ?: emptyList()
        if (data.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
        }
        binding.recyclerView.adapter = Adapter(data)
    }

    /**
     * The list is fixed at construction, so no change notifications are ever sent.
     */
    private class Adapter(val list: List<RegisterInviteRecord>) :
        RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]
            holder.itemBinding.item = item
            holder.itemBinding.tvTime.text = dateFormat.format(item.time)
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(InviteeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    private class ViewHolder(val itemBinding: InviteeItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)
}
