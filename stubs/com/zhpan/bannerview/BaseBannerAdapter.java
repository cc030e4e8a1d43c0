// Stand-in for the library BannerViewPager com.zhpan.bannerview (not served): called members only.
package com.zhpan.bannerview;

import android.view.View;
import android.view.ViewGroup;

/** Makes and fills the page views of a {@link BannerViewPager}. */
public abstract class BaseBannerAdapter<T> {
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** The layout inflated as each page's item view. */
    public abstract int getLayoutId(int viewType);

    public BaseViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }
}
