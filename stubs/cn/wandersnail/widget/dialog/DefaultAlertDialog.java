// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;

public class DefaultAlertDialog extends MessageDialog {
    public DefaultAlertDialog(Activity activity) {
        super(activity);
    }
}
