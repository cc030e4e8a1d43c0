/*
 * Keeps a list of saved keys in step with the fast-send data source: each emission of selectAll
 * replaces `items`, sets the empty-state view and redraws the whole adapter. Adding, editing and
 * deleting go through dialogs and the data source, and the list refreshes only through that same
 * observer. A tap on a row opens the detail dialog, whose send action turns the key's command into
 * bytes and posts them on the EventBus.
 */
package cn.galrarex.usbdebug.ui.fast

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.wandersnail.commons.util.HexUtils
import cn.wandersnail.widget.dialog.MessageDialog
import cn.galrarex.usbdebug.AppConstants
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.data.DataSourceManager
import cn.galrarex.usbdebug.data.entity.XieUsbFastSend
import cn.galrarex.usbdebug.entity.WriteData
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.nio.charset.Charset

/**
 * 自定义按键列表：添加、编辑、删除按键；点击按键看详情，详情里的发送交给已打开的终端写出
 */
@SuppressLint("NotifyDataSetChanged")
class XieUsbFastSendActivity : AppCompatActivity() {
    /**
     * Created on first use in onCreate; the observer and the delete action share this one
     * instance.
     */
    private val dataSource by lazy { DataSourceManager.getFastSendDataSource(this) }
    /**
     * Only the observer in onCreate assigns this, replacing the whole list, so
     * notifyDataSetChanged is how the rows learn of any change.
     */
    private var items: List<XieUsbFastSend> = emptyList()
    /**
     * One dialog serves every row; each show passes the tapped key and its own send action.
     */
    private val detailDialog by lazy { FastSendDetailDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xie_usb_fast_send_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The !! means the layout must contain these ids, or onCreate throws.
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        val tvEmpty = findViewById<View>(R.id.tvEmpty)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // `items` starts empty, so no rows show until the data source's first emission.
        recyclerView.adapter = Adapter()
        // Newest first; the list is emitted again after every save or delete.
        dataSource.selectAll().observe(this) {
            items = it
            tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.single_item_menu, menu)
        // The shared single-item menu is retitled and given a new icon so its one item serves as
        // the add button.
        menu.findItem(R.id.menuAction)?.title = "添加"
        menu.findItem(R.id.menuAction)?.setIcon(R.drawable.ic_add)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // With no key passed, the dialog opens for a new key.
            R.id.menuAction -> AddOrUpdateFastSendDialog(this).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts the command as bytes; the open terminal writes it (XieUsbConnectionViewModel.onWriteEvent).
     * Hex ignores spaces and an odd digit count gets a leading 0, as the terminal's keys do.
     */
    private fun send(fastSend: XieUsbFastSend) {
        val data = if (fastSend.encoding == AppConstants.HEX) {
            val hex = fastSend.cmd.replace(" ", "")
            // For example, "A BC" becomes "ABC", then "0ABC", giving the two bytes 0x0A and 0xBC.
            HexUtils.toBytes(if (hex.length % 2 != 0) "0$hex" else hex, "")
        } else {
            // Any other encoding is taken as a charset name; Charset.forName throws for a name the
            // platform doesn't know.
            fastSend.cmd.toByteArray(Charset.forName(fastSend.encoding))
        }
        EventBus.getDefault().post(WriteData(fastSend.encoding, data))
    }

    private inner class Adapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The listeners are set once per holder in onCreateViewHolder, so they read the key
            // stored here at bind time.
            holder.item = item
            holder.tvName.text = item.name
            holder.tvCmd.text = item.cmd
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val holder = ViewHolder(layoutInflater.inflate(R.layout.fast_send_item, parent, false))
            // The listeners read the holder's item at click time, so a recycled row acts on what it shows.
            holder.itemView.setOnClickListener {
                // The item is set when the row is bound, which happens before the row can be
                // clicked.
                val item = holder.item!!
                detailDialog.show(item) { send(item) }
            }
            holder.itemView.findViewById<View>(R.id.ivEdit)!!.setOnClickListener {
                // Passing the row's key opens the dialog to edit that key rather than add one.
                AddOrUpdateFastSendDialog(this@XieUsbFastSendActivity, holder.item!!).show()
            }
            holder.itemView.findViewById<View>(R.id.ivDelete)!!.setOnClickListener {
                val item = holder.item!!
                MessageDialog(this@XieUsbFastSendActivity).setMessage("确定删除此按键吗？").setPositiveButton("确定") {
                    // A fresh MainScope is not tied to this screen, so the delete keeps running if
                    // the screen closes first.
                    MainScope().launch { dataSource.delete(item) }
                }.setNegativeButton("取消", null).show()
            }
            return holder
        }
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)!!
        val tvCmd: TextView = view.findViewById(R.id.tvCmd)!!
        /**
         * This stays null until the holder is first bound.
         */
        var item: XieUsbFastSend? = null
    }
}
