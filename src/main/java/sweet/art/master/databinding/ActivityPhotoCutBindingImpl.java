/*
 * Fills ActivityPhotoCutBinding's view fields from a 22-slot array built by mapBindings, then
 * tracks one dirty flag. There are no variables, observable fields or includes, so invalidation
 * only schedules a rebind and executeBindings only clears the flag.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import sweet.art.master.R;
import sweet.art.master.widget.MergerImageView;

public class ActivityPhotoCutBindingImpl extends ActivityPhotoCutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no included bindings are mapped.
        sIncludes = null;
        // Slot 0 is the root RelativeLayout and slots 1 to 21 come from this id map; for example
        // btCropPhoto goes to slot 12, which is cast to Button and passed as the parent's first
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHeaderDone, 1);
        sViewsWithIds.put(R.id.collage_header, 2);
        sViewsWithIds.put(R.id.button_cancel, 3);
        sViewsWithIds.put(R.id.button_apply, 4);
        sViewsWithIds.put(R.id.viewLoading, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.rlMainScreen, 7);
        sViewsWithIds.put(R.id.ivImageModifier, 8);
        sViewsWithIds.put(R.id.llRootCrop, 9);
        sViewsWithIds.put(R.id.rlToolbox, 10);
        sViewsWithIds.put(R.id.llSubToolCrop, 11);
        sViewsWithIds.put(R.id.btCropPhoto, 12);
        sViewsWithIds.put(R.id.checkBoxNoneCrop, 13);
        sViewsWithIds.put(R.id.btReset, 14);
        sViewsWithIds.put(R.id.llSubToolCropEdit, 15);
        sViewsWithIds.put(R.id.topTip, 16);
        sViewsWithIds.put(R.id.discreteSeekBarAlpha, 17);
        sViewsWithIds.put(R.id.btMoreCut, 18);
        sViewsWithIds.put(R.id.btReset2, 19);
        sViewsWithIds.put(R.id.viewBottom, 20);
        sViewsWithIds.put(R.id.llAds, 21);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityPhotoCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is one slot for the root plus 21 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (Button) bindings[18]
            , (Button) bindings[14]
            , (Button) bindings[19]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (CheckBox) bindings[13]
            , (RelativeLayout) bindings[2]
            , (SeekBar) bindings[17]
            , (MergerImageView) bindings[8]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            );
        // The root is kept privately because none of the parent's fields refers to it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag that mapping relied on.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Starts dirty so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a full refresh; the field starts with all bits set, so
                // hasPendingBindings is already true before this runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // No child bindings exist, so only this binding's flags count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every call reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is reported as changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped to zero under the lock and no view is updated, so a pass only
            // clears pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
