// Stand-in for the library BannerViewPager com.zhpan.bannerview (not served): called members only.
package com.zhpan.bannerview;

import android.view.View;

/** Holds the view of one page. */
public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
