/*
 * Concrete binding for view_navigation_main that finds the root RelativeLayout and five id-tagged
 * rows and hands the rows to the superclass. It runs the standard ViewDataBinding rebind cycle,
 * but the layout has no variables or expressions. The constructor maps the views, clears the
 * root's tag, tags the root with this binding and marks it dirty. executeBindings then only clears
 * the dirty state.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sweet.art.master.R;

public class ViewNavigationMainBindingImpl extends ViewNavigationMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Each view id maps to a slot in the array that mapBindings fills, and slot 0 holds the
        // root. The casts in the private constructor must use these same numbers.
        sViewsWithIds.put(R.id.llHeader, 1);
        sViewsWithIds.put(R.id.llSetting, 2);
        sViewsWithIds.put(R.id.llShare, 3);
        sViewsWithIds.put(R.id.llFeedback, 4);
        sViewsWithIds.put(R.id.llRate, 5);
    }

    public ViewNavigationMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: the root plus the five id-tagged rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewNavigationMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: 4 feedback, 1 header, 5 rate, 2
        // setting, 3 share. The local field count is 0 because nothing observable is bound.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is set under the lock, then a rebind is scheduled.
            // hasPendingBindings stays true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the dirty state, so hasPendingBindings reports false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
