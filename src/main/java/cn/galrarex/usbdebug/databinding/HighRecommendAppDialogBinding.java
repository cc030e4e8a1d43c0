/*
 * Abstract typed handle on the high_recommend_app_dialog layout. The two inflate methods inflate
 * it through the data binding library, which builds the concrete subclass. The constructor stores
 * the banner pager, two buttons and two text views as final fields, which callers use directly.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.R;

/** Views of high_recommend_app_dialog, reached through the fields. */
public abstract class HighRecommendAppDialogBinding extends ViewDataBinding {
    @NonNull
    public final com.zhpan.bannerview.BannerViewPager bannerViewPager;
    @NonNull
    public final android.widget.TextView btnIgnore;
    @NonNull
    public final android.widget.TextView btnViewDetail;
    @NonNull
    public final android.widget.TextView tvIntroduction;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected HighRecommendAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zhpan.bannerview.BannerViewPager bannerViewPager, android.widget.TextView btnIgnore, android.widget.TextView btnViewDetail, android.widget.TextView tvIntroduction, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerViewPager = bannerViewPager;
        this.btnIgnore = btnIgnore;
        this.btnViewDetail = btnViewDetail;
        this.tvIntroduction = tvIntroduction;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HighRecommendAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil. When a root is given and
        // attachToRoot is true, the new views are also added to that root.
        return ViewDataBinding.<HighRecommendAppDialogBinding>inflateInternal(inflater, R.layout.high_recommend_app_dialog, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
