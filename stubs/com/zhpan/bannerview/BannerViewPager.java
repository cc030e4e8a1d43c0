// Stand-in for the library BannerViewPager com.zhpan.bannerview (not served): called members only.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Shows one page per data item, one at a time; once started it turns to the next page every three
 * seconds, back to the first after the last. There is no indicator, and pages switch without an
 * animation, so their settings change nothing.
 */
public class BannerViewPager extends FrameLayout {
    private static final long INTERVAL_MILLIS = 3000;
    private BaseBannerAdapter<?> adapter;
    private int current;
    private boolean looping;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                showPage((current + 1) % getChildCount());
            }
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter. */
    public BannerViewPager setAdapter(BaseBannerAdapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Sets the indicator radius in px. */
    public BannerViewPager setIndicatorSliderRadius(int radius) {
        return this;
    }

    /** Sets the widths of the indicator's normal and checked slider in px. */
    public BannerViewPager setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        return this;
    }

    /** Sets the page-turn duration in ms. */
    public BannerViewPager setScrollDuration(int duration) {
        return this;
    }

    /** Sets the page style. */
    public BannerViewPager setPageStyle(int style) {
        return this;
    }

    /** Makes a page for each item of {@code data} with the adapter and shows the first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void create(List<?> data) {
        removeAllViews();
        BaseBannerAdapter raw = adapter;
        for (int i = 0; i < data.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(raw.getLayoutId(0), this, false);
            BaseViewHolder holder = raw.createViewHolder(this, itemView, 0);
            raw.bindData(holder, data.get(i), i, data.size());
            addView(holder.itemView);
        }
        showPage(0);
    }

    /** Starts turning the pages. */
    public void startLoop() {
        if (!looping) {
            looping = true;
            postDelayed(turner, INTERVAL_MILLIS);
        }
    }

    private void showPage(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        looping = false;
        super.onDetachedFromWindow();
    }
}
