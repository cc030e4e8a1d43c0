/*
 * Lists the logged-in user's messages and lets the user mark one or all as read, or open a
 * message's detail page in a web view. Local messages from the view model are filtered by target
 * user into the view model's messages list. Each change to that list redraws the whole list and
 * recomputes whether anything is unread. That flag in turn rebuilds the options menu, so the
 * mark-all-read item appears only when needed. The adapter reads messages straight from the view
 * model, and onResume asks for a server pull each time the screen returns.
 */
package cn.galrarex.usbdebug.ui.msg

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.wandersnail.commons.util.ScreenUtils
import cn.galrarex.usbdebug.data.entity.LocalMessage
import cn.galrarex.usbdebug.databinding.MessageActivityBinding
import cn.galrarex.usbdebug.databinding.MsgItemBinding
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.ui.XieUsbWebViewActivity
import cn.galrarex.usbdebug.ui.XieUsbBaseBindingActivity
import cn.wandersnail.internal.api.Api
import cn.wandersnail.internal.api.entity.resp.LoginVO

import java.text.SimpleDateFormat
import java.util.Locale

class MessageActivity : XieUsbBaseBindingActivity<MessageViewModel, MessageActivityBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.message_activity
    }

    override fun getViewModelClass(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        binding.viewModel = viewModel
        // Invalidating the menu makes onCreateOptionsMenu run again and read the new flag value.
        viewModel.showMarkAllRead.observe(this) {
            invalidateOptionsMenu()
        }
        //处理本地消息
        viewModel.localMessages.observe(this) {
            // The cast requires messages to hold an ArrayList. The same instance is cleared,
            // refilled and reassigned, and the reassignment is what notifies the observers.
            val list = viewModel.messages.value as ArrayList<LocalMessage>
            list.clear()
            it.forEach {message ->
                //过滤掉发给其他用户的消息
                if (message.targetUserId.isNullOrBlank() || message.targetUserId == Api.cache()[LoginVO::class.java]?.userInfo?.id) {
                    list.add(message)
                }
            }
            viewModel.messages.value = list
        }
        val adapter = Adapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        viewModel.messages.observe(this) {
            adapter.notifyDataSetChanged()
            // Any message whose hasRead is not exactly true counts as unread. For [read, null,
            // read], indexOfFirst gives 1, so the flag is true; an empty list gives -1, so it is
            // false.
            viewModel.showMarkAllRead.value = it?.indexOfFirst { message ->
                message.hasRead != true
            } != -1
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.message, menu)
        // Only an explicit true shows the item; false or null hide it.
        menu?.findItem(R.id.menuMarkRead)?.isVisible = viewModel.showMarkAllRead.value == true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuMarkRead) {
            viewModel.markAllRead()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        //从服务拉取消息列表
        viewModel.pullFromServer()
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        override fun getItemCount(): Int {
            return viewModel.messages.value?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val message = viewModel.messages.value!![position]
            holder.itemBinding.msg = message
            holder.itemBinding.tvTime.text = dateFormat.format(message.createTime!!)
            val layoutParams = holder.itemBinding.root.layoutParams as RecyclerView.LayoutParams
            // The first item gets a 6dp top margin and the last gets a 4dp bottom margin. A lone
            // item takes only the first branch, so it gets the top margin and no bottom margin.
            if (position == 0) {
                layoutParams.topMargin = ScreenUtils.dpToPx(6f)
                layoutParams.bottomMargin = 0
            } else if (position == itemCount - 1) {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = ScreenUtils.dpToPx(4f)
            } else {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
            // Each branch sets both margins because recycled holders would otherwise keep margins
            // from an earlier position.
            holder.itemBinding.root.layoutParams = layoutParams
            // Applies the msg binding now rather than on the next frame, so the row is complete
            // before it is laid out.
            holder.itemBinding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = MsgItemBinding.inflate(layoutInflater, parent, false)
            // The listeners read binding.msg at click time, so they act on whichever message the
            // recycled holder currently shows.
            binding.tvMarkRead.setOnClickListener {
                //标记单条已读
                viewModel.markRead(binding.msg!!.id!!)
            }
            binding.root.setOnClickListener {
                //打开详情
                if (!binding.msg?.detailUrl.isNullOrBlank()) {
                    val intent = Intent(this@MessageActivity, XieUsbWebViewActivity::class.java)
                    intent.putExtra("title", binding.msg!!.title)
                    intent.putExtra("url", binding.msg!!.detailUrl!!)
                    intent.putExtra("can_open_in_browser", true)
                    startActivity(intent)
                }
            }
            return ViewHolder(binding)
        }
    }

    private class ViewHolder(val itemBinding: MsgItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
}
