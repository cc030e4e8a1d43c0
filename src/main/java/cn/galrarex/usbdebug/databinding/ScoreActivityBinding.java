/*
 * Base binding for the review screen. It exposes the toolbar, spinner and two buttons, and holds
 * the ScoreViewModel whose LiveData the subclass binds to text, visibility and the submit button's
 * enabled state.
 */
package cn.galrarex.usbdebug.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.galrarex.usbdebug.ui.score.ScoreViewModel;

/** The review screen: toolbar, market spinner, "go to comment" and submit buttons. */
public abstract class ScoreActivityBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final Button btnGoComment;
    @NonNull
    public final Button btnSubmit;

    /**
     * Set by the subclass's setViewModel and read by getViewModel and by the comment field's
     * write-back listener; null until set.
     */
    @Nullable
    protected ScoreViewModel mViewModel;

    protected ScoreActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, Spinner spinner, Button btnGoComment, Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.spinner = spinner;
        this.btnGoComment = btnGoComment;
        this.btnSubmit = btnSubmit;
    }

    public abstract void setViewModel(@Nullable ScoreViewModel viewModel);

    @Nullable
    public ScoreViewModel getViewModel() {
        return mViewModel;
    }
}
