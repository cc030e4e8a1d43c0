// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

/** Observer of a dialog's events. */
public interface DialogEventObserver {
    void onDismiss();
}
