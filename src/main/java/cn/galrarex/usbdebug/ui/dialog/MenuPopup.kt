/*
 * Shows a dropdown popup listing icon-and-title menu items and reports the tapped item. The
 * constructor builds everything up front: a ListView inside a padded FrameLayout, and a
 * PopupWindow of the given width whose height fits the items up to a cap. It also sets a white
 * rounded background and an adapter that binds each MenuItem through MenuPopupItemBinding. show
 * anchors the popup below a view, and a tap calls listener, if set, then dismisses the popup.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import cn.wandersnail.commons.helper.ShapeDrawableBuilder
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.widget.listview.BaseListAdapter
import cn.wandersnail.widget.listview.BaseViewHolder
import cn.galrarex.usbdebug.databinding.MenuPopupItemBinding

class MenuPopup(private val context: Context, width: Int, list: List<MenuItem>) {
    private val popup: PopupWindow
    /**
     * This is read at tap time, so it can be set after construction; when it is null, a tap only
     * dismisses the popup.
     */
    var listener: OnItemSelectListener? = null

    interface OnItemSelectListener {
        fun onSelected(item: MenuItem)
    }

    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0) {
        // Offsets are in pixels relative to the anchor's bottom-left corner, as
        // PopupWindow.showAsDropDown defines them.
        popup.showAsDropDown(anchor, xOffset, yOffset)
    }

    data class MenuItem(
        val icon: Int, // 图标资源ID
        val title: String // 标题文字
    )

    init {
        val lv = ListView(context).apply {
            dividerHeight = 0
            divider = ColorDrawable(Color.TRANSPARENT)
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        /**
         * Wanted height is item count times dpToPx(44f), capped at 0.6 of the screen height. With item
         * height 100 and a screen height of 1000, eight items (800) are cut to 600 and the list scrolls.
         */
        val itemHeight = ScreenUtils.dpToPx(44f)
        val maxHeight = (ScreenUtils.height() * 0.6)
        val tempHeight = itemHeight*list.size
        /**
         * With an empty list tempHeight is 0, so the popup is only the padding tall.
         */
        val listHeight = if (tempHeight > maxHeight) maxHeight.toInt() else tempHeight

        val container = FrameLayout(context).apply {
            val padding = ScreenUtils.dpToPx(5f)
            setPadding(0, padding, 0, padding)
            addView(lv)
        }

        /**
         * The extra dpToPx(10f) pairs with the dpToPx(5f) padding above and below the list.
         */
        popup = PopupWindow(
            container,
            width,
            listHeight+ScreenUtils.dpToPx(10f)
        )

        popup.setBackgroundDrawable(ShapeDrawableBuilder().setColor(Color.WHITE).setCornerRadius(ScreenUtils.dpToPxFloat(4f)).build())
        popup.elevation = ScreenUtils.dpToPxFloat(4f)
        /**
         * Outside touch plus focus let a tap outside the popup, or the back key, dismiss it.
         */
        popup.isOutsideTouchable = true
        popup.isFocusable = true

        lv.adapter = object : BaseListAdapter<MenuItem>(context, list) {
            override fun createViewHolder(position: Int): BaseViewHolder<MenuItem> {
                return object : BaseViewHolder<MenuItem>() {
                    /**
                     * Each holder inflates its own binding once, with no parent, and reuses it for
                     * every onBind.
                     */
                    private val binding: MenuPopupItemBinding = MenuPopupItemBinding.inflate(LayoutInflater.from(context))
                    override fun createView(): View = binding.root

                    override fun onBind(item: MenuItem, position: Int) {
                        binding.item = item
                        binding.ivIcon.setImageResource(item.icon)
                        // executePendingBindings applies the new item immediately instead of
                        // waiting for the next frame.
                        binding.executePendingBindings()
                    }
                }
            }
        }

        /**
         * position is used directly as an index into list, so the listener receives the MenuItem
         * at that index.
         */
        lv.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listener?.onSelected(list[position])
            popup.dismiss()
        }
    }
}
