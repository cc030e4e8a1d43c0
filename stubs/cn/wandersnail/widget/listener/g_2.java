// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.listener;

import android.view.View;

/** Callback of the click limiter {@link c_2} (obfuscated name, no plain name in the tree). */
public interface g_2 {
    void onAccept(View view);

    void onReject(View view);
}
