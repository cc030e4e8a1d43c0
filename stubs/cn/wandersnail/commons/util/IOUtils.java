// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import java.io.Closeable;

public class IOUtils {
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            try {
                if (c != null) c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
