// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the app's live activities (fed by the lifecycle callbacks that {@link #init} registers). */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    static final ActivityHolder INSTANCE = new ActivityHolder();
    final List<Activity> activities = new CopyOnWriteArrayList<>();

    /** Starts tracking the application's activities. */
    public static void init(Application application) {
        // a new application has no activities yet (tests make one application after another)
        INSTANCE.activities.clear();
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /** True when no activity is left that is not finishing. */
    public boolean isAllFinishing() {
        for (Activity a : activities) {
            if (!a.isFinishing()) return false;
        }
        return true;
    }

    /** The live activity of this class name, else null. */
    public Activity getActivity(String className) {
        for (Activity a : activities) {
            if (a.getClass().getName().equals(className)) return a;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
