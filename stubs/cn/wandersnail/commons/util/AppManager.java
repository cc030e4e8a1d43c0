// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.app.Activity;

import cn.wandersnail.commons.base.ActivityHolder;

public class AppManager {
    /** Drops the activity from the app's activity stack. */
    public static void removeActivity(Activity activity) {
        ActivityHolder.getInstance().onActivityDestroyed(activity);
    }
}
