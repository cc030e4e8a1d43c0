// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** App helper under an obfuscated name (no plain name in the tree). */
public class e0_2 {
    /** Whether the app with this package name is installed. */
    public static boolean t(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
