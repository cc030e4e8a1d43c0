package cn.wandersnail.internal.uicommon

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over [data]: a subclass makes the row holders ([createHolder]) and fills them
 * ([bindData]); [refresh] puts a new list in.
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(protected val context: Context) : RecyclerView.Adapter<VH>() {
    var data: List<T> = emptyList()
        private set

    abstract fun bindData(holder: VH, position: Int, item: T)

    abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<T>?) {
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = bindData(holder, position, data[position])
}
