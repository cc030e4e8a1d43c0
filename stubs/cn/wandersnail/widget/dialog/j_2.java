// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

/** Observer of a dialog's events (obfuscated name, no plain name in the tree). */
public interface j_2 {
    void onDismiss();
}
