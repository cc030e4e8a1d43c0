// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

public class LogUtil {
    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
