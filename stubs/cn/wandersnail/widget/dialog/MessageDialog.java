// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;

/** Title, message and up to two buttons; a button closes the dialog after its listener ran. */
public class MessageDialog extends AbstractAlertDialog<MessageDialog> {
    public MessageDialog(Activity activity) {
        super(activity, true);
    }
}
