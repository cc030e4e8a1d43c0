// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.listview;

import android.view.View;

/** Row holder of the list adapter {@link a_2} (obfuscated name, no plain name in the tree). */
public abstract class b_2<T> {
    public abstract View createView();

    public abstract void onBind(T item, int position);
}
