/*
 * Declares the resource dialog layout's binding type, exposing six views of activity_res_dialog as
 * public final fields set once in the constructor. The static inflate and bind methods pass that
 * layout id to DataBindingUtil and cast the result, so callers receive this type and reach views
 * through its fields.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import sweet.art.master.R;
import sweet.art.master.widget.ButtonColorView;

/**
 * Abstract because a subclass maps the views and passes them in.
 */
public abstract class ActivityResDialogBinding extends ViewDataBinding {
    @NonNull
    public final ButtonColorView btAction;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerViewRes;
    @NonNull
    public final ConstraintLayout rootContentView;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvName;

    /**
     * The two TextViews come in the order tvCount then tvName; swapping them in the subclass's
     * call would compile and bind the wrong text views.
     */
    protected ActivityResDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ButtonColorView btAction, ProgressBar progress, RecyclerView recyclerViewRes,
            ConstraintLayout rootContentView, TextView tvCount, TextView tvName) {
        // _localFieldCount is the number of observable fields the parent tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btAction = btAction;
        this.progress = progress;
        this.recyclerViewRes = recyclerViewRes;
        this.rootContentView = rootContentView;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root; the cast relies on
        // DataBindingUtil building this type for activity_res_dialog.
        return (ActivityResDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_res_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityResDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the root comes back detached.
        return (ActivityResDialogBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_res_dialog, null, false, bindingComponent);
    }

    public static ActivityResDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResDialogBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflated activity_res_dialog layout.
        return (ActivityResDialogBinding)bind(bindingComponent, view, R.layout.activity_res_dialog);
    }
}
