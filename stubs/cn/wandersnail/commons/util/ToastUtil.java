// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

public class ToastUtil {
    public static void show(String text) {
        ToastUtils.show(text);
    }
}
