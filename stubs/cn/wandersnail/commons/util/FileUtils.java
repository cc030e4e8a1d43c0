// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

public class FileUtils {
    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The suffix of the file name with its dot, e.g. ".txt"; null when it has none. */
    public static String getSuffix(String path) {
        String name = name(path);
        int i = name.lastIndexOf('.');
        return i < 0 ? null : name.substring(i);
    }

    /** The file name of a path, without its suffix when asked. */
    public static String getFileName(String path, boolean withoutSuffix) {
        String name = name(path);
        int i = name.lastIndexOf('.');
        return withoutSuffix && i >= 0 ? name.substring(0, i) : name;
    }
}
