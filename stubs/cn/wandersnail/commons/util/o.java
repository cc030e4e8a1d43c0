// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.util.Log;

/** The logger under an obfuscated name: the member without a plain name in the tree. */
public class o extends Logger {
    public static void g(String tag, String msg, Throwable t) {
        if (on(Log.ERROR)) Log.e(tag, msg, t);
    }
}
