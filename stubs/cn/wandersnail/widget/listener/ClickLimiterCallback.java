// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.listener;

import android.view.View;

/** Callback of the click limiter {@link ClickLimiter}. */
public interface ClickLimiterCallback {
    void onAccept(View view);

    void onReject(View view);
}
