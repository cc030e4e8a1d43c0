// Stand-in for the maker's library cn.wandersnail.commons (not served): called members only.
package cn.wandersnail.commons.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Clipboard helper. */
public class ClipboardUtils {
    /** Puts the text on the clipboard under the label. */
    public static void copy(Context context, String label, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
