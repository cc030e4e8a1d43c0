// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;

public class ContextUtils {
    /**
     * Whether the context can still be used for UI: false when it is (or wraps) an activity that is
     * finishing or destroyed.
     */
    public static boolean isSupported(Context context) {
        Activity activity = j0_2.d(context);
        return context != null && (activity == null || !(activity.isFinishing() || activity.isDestroyed()));
    }

    /** The running application, for the utilities that are called without a context. */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
