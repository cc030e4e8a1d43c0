/*
 * Horizontal row that shows a list of image URLs as equal-weight ATNativeImageViews, each padded
 * by 5dp, with the row height worked out from the screen width and the image count.
 */
package org.nordaren.easyads.taku;

import android.content.Context;
import android.widget.LinearLayout;

import com.anythink.nativead.api.ATNativeImageView;

import java.util.List;

public class MutiImageView extends LinearLayout {

    int padding;

    public MutiImageView(Context context) {
        super(context);

        setOrientation(HORIZONTAL);
        padding = SelfRenderViewUtil.dip2px(context, 5);
    }

    /**
     * Each call clears and rebuilds the row. Each slot is screen width divided by nums, and its
     * height keeps the original aspect ratio or falls back to 600:1024. With a 1080px screen and
     * two images: no size gives 600*1080/2/1024 = 316, and a 1280x720 original gives
     * 720*1080/2/1280 = 303. An empty list skips the loop, so there is no division by zero.
     */
    public void setImageList(List<String> objectList, int originalWidth, int originalHeight) {
        removeAllViews();
        int nums = objectList.size();
        for (String str : objectList) {

            int width = getResources().getDisplayMetrics().widthPixels;

            ATNativeImageView nativeImageView = new ATNativeImageView(getContext());
            nativeImageView.setImage(str);
            nativeImageView.setPadding(padding, padding, padding, padding);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    600 * width / nums / 1024);

            // Both dimensions must be positive, which also keeps originalWidth from being a zero
            // divisor.
            if (originalWidth > 0 && originalHeight > 0)
                layoutParams.height = originalHeight * width / nums / originalWidth;

            layoutParams.weight = 1;

            addView(nativeImageView, layoutParams);
        }
    }
}
