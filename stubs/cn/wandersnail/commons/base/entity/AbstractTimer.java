// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/** Calls {@link #onTick()} periodically, on the main thread or on the timer's own thread. */
public abstract class AbstractTimer {
    private final boolean onMainThread;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;

    public AbstractTimer(boolean onMainThread) {
        this.onMainThread = onMainThread;
    }

    protected abstract void onTick();

    /** (Re)starts ticking after delay ms, every period ms. */
    public synchronized void start(long delay, long period) {
        stop();
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (onMainThread) {
                    handler.post(() -> {
                        if (isRunning()) onTick();
                    });
                } else {
                    onTick();
                }
            }
        }, delay, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public synchronized boolean isRunning() {
        return timer != null;
    }
}
