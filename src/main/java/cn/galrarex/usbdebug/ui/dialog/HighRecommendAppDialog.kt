/*
 * A nearly full-height bottom dialog promoting one RecommendApp, showing its name in the title,
 * its introduction text and its image URLs as a looping banner. The private Adapter inflates
 * simple_pic_item pages and loads each URL into the page's ImageView with Glide. Both buttons
 * defer to the Callback, and the dialog closes only when the callback returns true. That lets the
 * caller decide whether a choice dismisses it.
 */
package cn.galrarex.usbdebug.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.wandersnail.commons.util.ScreenUtils
import cn.wandersnail.internal.api.entity.resp.RecommendApp
import cn.wandersnail.widget.dialog.BaseDialog
import cn.galrarex.usbdebug.R
import cn.galrarex.usbdebug.databinding.HighRecommendAppDialogBinding
import cn.galrarex.usbdebug.databinding.SimplePicItemBinding
import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HighRecommendAppDialog(activity: Activity, recommendApp: RecommendApp, callback: Callback, binding: HighRecommendAppDialogBinding = HighRecommendAppDialogBinding.inflate(activity.layoutInflater)) : BaseDialog<HighRecommendAppDialog>(activity, binding.root) {
    /**
     * Each method runs on its button's click. Returning true dismisses the dialog, while false
     * leaves it open.
     */
    interface Callback {
        fun onIgnore(): Boolean
        fun onViewDetail(): Boolean
    }
    
    init {
        // Height is 95% of the screen height, e.g. 2000 gives 1900.
        setSize(ScreenUtils.width(), (ScreenUtils.height() * 0.95).toInt())
        setGravity(Gravity.BOTTOM)
        setAnimation(R.style.DialogAnimFromBottom)
        binding.tvTitle.text = "推荐一款很实用的APP——${recommendApp.name}"
        // A null detail only leaves the introduction empty here. The banner setup below, however,
        // requires detail and its imageUrls to be non-null.
        binding.tvIntroduction.text = recommendApp.detail?.introduction
        binding.bannerViewPager.setAdapter(Adapter(activity))
        // Sets a 4 dp slider radius, 10 dp indicator width for both normal and checked states, and
        // 500 ms page scrolls. create() hands the URL list to the adapter, and startLoop then
        // starts automatic paging.
        binding.bannerViewPager.setIndicatorSliderRadius(ScreenUtils.dpToPx(4f)).setIndicatorSliderWidth(ScreenUtils.dpToPx(10f), ScreenUtils.dpToPx(10f)).setScrollDuration(500).setPageStyle(8).create(recommendApp.detail!!.imageUrls!!)
        binding.bannerViewPager.startLoop()
        binding.btnIgnore.setOnClickListener {
            if (callback.onIgnore()) {
                dismiss()
            }
        }
        binding.btnViewDetail.setOnClickListener {
            if (callback.onViewDetail()) {
                dismiss()
            }
        }
    }
    
    /**
     * Keeps the item binding so bindData can reach ivPic directly.
     */
    private class ViewHolder(val itemBinding: SimplePicItemBinding) : BaseViewHolder<Any>(itemBinding.root)
    
    private class Adapter(val context: Context) : BaseBannerAdapter<Any>() {
        /**
         * Pages are typed Any. Each data item is turned into a string with toString() and loaded
         * by Glide, and holders of any other type are skipped.
         */
        override fun bindData(holder: BaseViewHolder<Any>?, data: Any?, position: Int, pageSize: Int) {
            if (holder is ViewHolder) {
                Glide.with(context).load(data!!.toString()).into(holder.itemBinding.ivPic)
            }
        }

        /**
         * Ignores itemView and inflates a fresh binding against parent, without attaching it,
         * since the pager adds the page itself.
         */
        override fun createViewHolder(
            parent: ViewGroup,
            itemView: View?,
            viewType: Int
        ): BaseViewHolder<Any> {
            val binding = SimplePicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Returns the same layout that createViewHolder inflates through SimplePicItemBinding.
         */
        override fun getLayoutId(viewType: Int): Int = R.layout.simple_pic_item
    }
}
