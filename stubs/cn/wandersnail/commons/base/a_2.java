// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.base;

import android.app.Activity;
import android.app.Application;

/** The activity holder under an obfuscated name: the members without a plain name in the tree. */
public class a_2 extends ActivityHolder {
    a_2() {
    }

    /** Starts tracking the application's activities. */
    public static void l(Application application) {
        // a new application has no activities yet (tests make one application after another)
        INSTANCE.activities.clear();
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static a_2 h() {
        return INSTANCE;
    }

    /** True when no activity is left that is not finishing. */
    public boolean m() {
        for (Activity a : activities) {
            if (!a.isFinishing()) return false;
        }
        return true;
    }
}
