// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;

/** Title, a content view and up to two buttons; a button with a listener leaves closing to it. */
public class SimpleAlertDialog extends AbstractAlertDialog<SimpleAlertDialog> {
    public SimpleAlertDialog(Activity activity) {
        super(activity, false);
    }
}
