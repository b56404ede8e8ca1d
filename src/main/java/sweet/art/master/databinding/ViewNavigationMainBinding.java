/*
 * Exposes the five LinearLayout rows of the view_navigation_main layout as typed final fields, and
 * offers static inflate and bind entry points. Each inflate overload either passes
 * DataBindingUtil's default component or a supplied one, then casts what DataBindingUtil.inflate
 * returns to this type. bind works the same way through ViewDataBinding.bind and the same layout
 * id. A concrete subclass fills the fields through the protected constructor once it has located
 * the views.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import sweet.art.master.R;

public abstract class ViewNavigationMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFeedback;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llRate;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llShare;

    /**
     * The fields are final and set only here, from views the subclass found by id. The arguments
     * come in the order feedback, header, rate, setting, share, so a caller must keep that order.
     */
    protected ViewNavigationMainBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, LinearLayout llFeedback, LinearLayout llHeader, LinearLayout llRate, LinearLayout llSetting, LinearLayout llShare) {
        super(dataBindingComponent, root, localFieldCount);
        this.llFeedback = llFeedback;
        this.llHeader = llHeader;
        this.llRate = llRate;
        this.llSetting = llSetting;
        this.llShare = llShare;
    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast depends on DataBindingUtil returning the binding class it generates for
        // view_navigation_main. When viewGroup is non-null and attachToRoot is true, the new
        // layout is added to that parent.
        return (ViewNavigationMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_navigation_main, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNavigationMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent component) {
        // No parent is passed, so the root is inflated detached. The caller must add getRoot() to
        // a view hierarchy.
        return (ViewNavigationMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.view_navigation_main, null, false, component);
    }

    public static ViewNavigationMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewNavigationMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view that was already inflated from this layout, instead of inflating a new one.
        return (ViewNavigationMainBinding) bind(component, view, R.layout.view_navigation_main);
    }
}
