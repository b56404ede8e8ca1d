/*
 * Maps editor_activity's eight id'd views into the parent's fields. The static table numbers views
 * in layout order, mapBindings fills a 9-slot array from the root, and the constructor reorders
 * those slots into the parent's alphabetical parameters. The dirty-flag methods keep a single bit:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it without touching any
 * view, and hasPendingBindings reports it.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import sweet.art.master.R;

/**
 * Maps editor_activity into the fields of its parent class. There are no includes or variables, so binding
 * passes have nothing to set.
 */
public class EditorActivityBindingImpl extends EditorActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // null: editor_activity includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root, and the ids take 1 to 8.
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: rlPhoto, ivPhoto and ivFrame take 1 to 3, the sticker panel
        // views 4 to 6, then rvFrames 7 and llAds 8.
        sViewsWithIds.put(R.id.rlPhoto, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
        sViewsWithIds.put(R.id.ivFrame, 3);
        sViewsWithIds.put(R.id.llStickers, 4);
        sViewsWithIds.put(R.id.tabSticker, 5);
        sViewsWithIds.put(R.id.vpSticker, 6);
        sViewsWithIds.put(R.id.rvFrames, 7);
        sViewsWithIds.put(R.id.llAds, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public EditorActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EditorActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here: ivFrame is slot 3 but the first argument, ivPhoto slot 2 the
        // second, and rlPhoto slot 1 only the fifth, so the table and this list must change
        // together.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[7]
            , (TabLayout) bindings[5]
            , (ViewPager) bindings[6]
            );
        // The root is cast to LinearLayout; its tag is cleared and setRootTag records this binding
        // on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass runs.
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
        // Any id reports as set, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed in one locked step, so an invalidate racing with this pass is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
