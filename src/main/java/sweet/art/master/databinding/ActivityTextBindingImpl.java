/*
 * Maps activity_text's views into the parent's fields: the static table assigns slots, mapBindings
 * fills a 3-slot array from the root, and the constructor casts slot 1 to the EditText and slot 2
 * to the Spinner. invalidateAll marks the binding dirty and requests a rebind; executeBindings
 * clears the flag and sets nothing, while hasPendingBindings reports any set bit.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import sweet.art.master.R;

/**
 * Maps activity_text into the fields of its parent class. There are no includes or variables, so binding
 * passes have nothing to set.
 */
public class ActivityTextBindingImpl extends ActivityTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null: nothing is included from other layouts.
        sIncludes = null;
        // Slot 0 is the root, and the ids take 1 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etText, 1);
        sViewsWithIds.put(R.id.spFont, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two id'd views; the table above must agree with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (Spinner) bindings[2]
            );
        // The root is cast to LinearLayout, so the layout's root must be one; its tag is cleared
        // before setRootTag records this binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first invalidate sets bit 0, so hasPendingBindings is true until the first pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock, so no invalidate in between is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
