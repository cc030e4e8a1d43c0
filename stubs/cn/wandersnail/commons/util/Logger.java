// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.util.Log;

public class Logger {
    /** One bit per priority, from bit 0 = VERBOSE to bit 5 = ASSERT; all on until set. */
    static volatile int levels = -1;

    static boolean on(int priority) {
        return (levels & (1 << (priority - Log.VERBOSE))) != 0;
    }

    public static void d(String tag, String msg) {
        if (on(Log.DEBUG)) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (on(Log.ERROR)) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (on(Log.ERROR)) Log.e(tag, msg, t);
    }

    public static void w(String tag, String msg) {
        if (on(Log.WARN)) Log.w(tag, msg);
    }

    /** Sets which priorities are logged (bit 0 = VERBOSE ... bit 5 = ASSERT). */
    public static void setLevels(int mask) {
        levels = mask;
    }
}
