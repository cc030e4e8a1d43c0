// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;

public class AlertDialog extends MessageDialog {
    public AlertDialog(Activity activity) {
        super(activity);
    }
}
