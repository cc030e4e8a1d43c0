// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the app's live activities (fed by the lifecycle callbacks that {@link a_2#l} registers). */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    static final a_2 INSTANCE = new a_2();
    final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static ActivityHolder getInstance() {
        return INSTANCE;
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
