// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.util.Log;

/** The logger under an obfuscated name: the members without a plain name in the tree. */
public class m_2 extends Logger {
    public static void p(String tag, String msg) {
        if (on(Log.WARN)) Log.w(tag, msg);
    }

    /** Sets which priorities are logged (bit 0 = VERBOSE ... bit 5 = ASSERT). */
    public static void m(int mask) {
        levels = mask;
    }
}
