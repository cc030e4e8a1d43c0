// Stand-in for the maker's library cn.wandersnail.widget (not served): called members only.
package cn.wandersnail.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.List;

/** A real Android dialog around a content view; the setters return the subclass for chaining. */
public class BaseDialog<T> {
    private final Activity activity;
    private final View view;
    private final Dialog dialog;
    private final List<DialogEventObserver> observers = new ArrayList<>();

    public BaseDialog(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(d -> {
            for (DialogEventObserver observer : new ArrayList<>(observers)) {
                observer.onDismiss();
            }
        });
    }

    public BaseDialog(Activity activity, @LayoutRes int layoutId) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null));
    }

    public Activity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Window width and height in px (or MATCH_PARENT / WRAP_CONTENT). */
    public T setSize(int width, int height) {
        dialog.getWindow().setLayout(width, height);
        return self();
    }

    public T setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
        return self();
    }

    public T setOffset(int x, int y) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.x = x;
        lp.y = y;
        dialog.getWindow().setAttributes(lp);
        return self();
    }

    public T setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
        return self();
    }

    public T setAnimation(@StyleRes int style) {
        dialog.getWindow().setWindowAnimations(style);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public T setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return self();
    }

    public T show() {
        dialog.show();
        return self();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void registerEventObserver(DialogEventObserver observer) {
        observers.add(observer);
    }

    public void unregisterAllEventObserver() {
        observers.clear();
    }
}
