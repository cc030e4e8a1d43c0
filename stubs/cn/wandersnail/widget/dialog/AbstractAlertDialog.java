// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * The alert dialogs' common body: a title, a message (or any view) and a negative and a positive
 * button, each shown once set.
 */
public abstract class AbstractAlertDialog<T> extends BaseDialog<T> {
    private final boolean autoDismiss;
    private final TextView title;
    private final FrameLayout content;
    private final TextView message;
    private final Button negative;
    private final Button positive;

    /** With autoDismiss, a button closes the dialog after its listener ran. */
    protected AbstractAlertDialog(Activity activity, boolean autoDismiss) {
        super(activity, createLayout(activity));
        this.autoDismiss = autoDismiss;
        LinearLayout root = (LinearLayout) getView();
        title = (TextView) root.getChildAt(0);
        content = (FrameLayout) root.getChildAt(1);
        message = (TextView) content.getChildAt(0);
        LinearLayout buttons = (LinearLayout) root.getChildAt(2);
        negative = (Button) buttons.getChildAt(0);
        positive = (Button) buttons.getChildAt(1);
        setSize((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static View createLayout(Activity activity) {
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        TextView title = new TextView(activity);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, 0);
        title.setVisibility(View.GONE);
        root.addView(title);
        FrameLayout content = new FrameLayout(activity);
        content.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(activity);
        message.setTextSize(15);
        message.setTextColor(0xff333333);
        message.setGravity(Gravity.CENTER);
        content.addView(message, new FrameLayout.LayoutParams(-1, -2));
        root.addView(content);
        LinearLayout buttons = new LinearLayout(activity);
        for (int i = 0; i < 2; i++) {
            Button button = new Button(activity);
            button.setVisibility(View.GONE);
            buttons.addView(button, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(buttons);
        return root;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        return self();
    }

    public T setTitle(@StringRes int resId) {
        return setTitle(getActivity().getString(resId));
    }

    public T setMessage(CharSequence text) {
        message.setText(text);
        return self();
    }

    public T setMessage(@StringRes int resId) {
        return setMessage(getActivity().getString(resId));
    }

    public T setMessageGravity(int gravity) {
        message.setGravity(gravity);
        return self();
    }

    /** Shows the view in place of the message. */
    public T setView(View view) {
        content.removeAllViews();
        content.addView(view);
        return self();
    }

    public T setContentPadding(int left, int top, int right, int bottom) {
        content.setPadding(left, top, right, bottom);
        return self();
    }

    public T setPositiveButton(CharSequence text, View.OnClickListener listener) {
        return setButton(positive, text, listener);
    }

    public T setPositiveButton(@StringRes int resId, View.OnClickListener listener) {
        return setButton(positive, getActivity().getString(resId), listener);
    }

    public T setNegativeButton(CharSequence text, View.OnClickListener listener) {
        return setButton(negative, text, listener);
    }

    public T setNegativeButton(@StringRes int resId, View.OnClickListener listener) {
        return setButton(negative, getActivity().getString(resId), listener);
    }

    /** A button without a listener just closes the dialog. */
    private T setButton(Button button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            if (autoDismiss || listener == null) dismiss();
        });
        return self();
    }
}
