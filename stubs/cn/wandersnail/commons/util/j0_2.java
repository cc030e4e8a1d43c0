// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Screen helper under an obfuscated name: the members without a plain name in the tree. */
public class j0_2 {
    /** dp to px, unrounded. */
    public static float b(float dp) {
        return dp * ContextUtils.app().getResources().getDisplayMetrics().density;
    }

    /** The activity a context is or wraps, else null. */
    public static Activity d(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
