// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click limiter: a click is accepted unless it comes
 * within the interval after the last accepted one, then it is rejected.
 */
public class ClickLimiter implements View.OnClickListener {
    private final long interval;
    private final ClickLimiterCallback listener;
    private long last = -1;

    public ClickLimiter(long interval, ClickLimiterCallback listener) {
        this.interval = interval;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (last < 0 || now - last >= interval) {
            last = now;
            listener.onAccept(v);
        } else {
            listener.onReject(v);
        }
    }
}
