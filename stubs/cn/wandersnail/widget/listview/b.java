// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.listview;

/** The row holder {@link b_2} under its other obfuscated name. */
public abstract class b<T> extends b_2<T> {
}
