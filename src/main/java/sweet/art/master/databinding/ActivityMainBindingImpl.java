/*
 * Wires the main screen's inflated view tree into the typed view fields of ActivityMainBinding and
 * keeps one included navigation binding in step with it. The static tables tell mapBindings where
 * each view belongs in a 38-slot array. The private constructor casts those slots into the
 * parent's fields, registers the included binding, tags the root and marks everything dirty. After
 * that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on this
 * binding's own dirty flags and then pass the same call to the included binding.
 */
package sweet.art.master.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jackandphantom.circularimageview.RoundedImage;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import sweet.art.master.R;
import sweet.art.master.widget.SquareLayout;
import sweet.art.master.widget.ad.AdRectangle;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array holds 38 slots: 0 is the root drawer, 1 the navigation view, 2 the included
        // binding, and 3 to 37 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The view in slot 1 contains one include of view_navigation_main, whose binding goes in
        // slot 2; changing these indices means changing the casts in the constructor to match.
        sIncludes.setIncludes(1, 
            new String[] {"view_navigation_main"},
            new int[] {2},
            new int[] { R.layout.view_navigation_main});
        // Maps each view id to its slot; for example vpTopPromotion goes to slot 5, which the
        // constructor casts to ViewPager and passes as the parent's last view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 3);
        sViewsWithIds.put(R.id.viewContainerTopPromotion, 4);
        sViewsWithIds.put(R.id.vpTopPromotion, 5);
        sViewsWithIds.put(R.id.ipiTopPromotion, 6);
        sViewsWithIds.put(R.id.viewContainerMainAction, 7);
        sViewsWithIds.put(R.id.viewNativeAdForMoving, 8);
        sViewsWithIds.put(R.id.containerNativeHomeAd, 9);
        sViewsWithIds.put(R.id.viewWhatMoreAll, 10);
        sViewsWithIds.put(R.id.llWhatNew, 11);
        sViewsWithIds.put(R.id.sl_more, 12);
        sViewsWithIds.put(R.id.adLogo, 13);
        sViewsWithIds.put(R.id.adWatermark, 14);
        sViewsWithIds.put(R.id.tvRateApp, 15);
        sViewsWithIds.put(R.id.viewSponsored, 16);
        sViewsWithIds.put(R.id.tvSponsored, 17);
        sViewsWithIds.put(R.id.bannerRec, 18);
        sViewsWithIds.put(R.id.shopFeature, 19);
        sViewsWithIds.put(R.id.viewFeaturesTitle, 20);
        sViewsWithIds.put(R.id.tvCollection, 21);
        sViewsWithIds.put(R.id.vpStickers, 22);
        sViewsWithIds.put(R.id.ipi, 23);
        sViewsWithIds.put(R.id.viewMyAd, 24);
        sViewsWithIds.put(R.id.containerCustomAd, 25);
        sViewsWithIds.put(R.id.rlDetailCustom, 26);
        sViewsWithIds.put(R.id.ivLogo, 27);
        sViewsWithIds.put(R.id.tvHeadline, 28);
        sViewsWithIds.put(R.id.rlTopContent, 29);
        sViewsWithIds.put(R.id.containerNativeCustom, 30);
        sViewsWithIds.put(R.id.ivPromotion, 31);
        sViewsWithIds.put(R.id.ivWatermarkTopLeft, 32);
        sViewsWithIds.put(R.id.tvAdvertiser, 33);
        sViewsWithIds.put(R.id.tvActionCall, 34);
        sViewsWithIds.put(R.id.viewShop, 35);
        sViewsWithIds.put(R.id.cameraView, 36);
        sViewsWithIds.put(R.id.gallery_fragment_container, 37);
    }
    @Nullable
    private final ViewNavigationMainBinding mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the slot array before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImage) bindings[13]
            , (ImageView) bindings[14]
            , (AdRectangle) bindings[18]
            , (ImageView) bindings[36]
            , (LinearLayout) bindings[25]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[9]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[37]
            , (InkPageIndicator) bindings[23]
            , (InkPageIndicator) bindings[6]
            , (RoundedImage) bindings[27]
            , (ImageView) bindings[31]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[3]
            , (NavigationView) bindings[1]
            , (RelativeLayout) bindings[26]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[19]
            , (SquareLayout) bindings[12]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[21]
            , (TextView) bindings[28]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[35]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[10]
            , (ViewPager) bindings[22]
            , (ViewPager) bindings[5]
            );
        // The root and the navigation view carry tags that mapBindings reads; both are cleared
        // once mapping is done.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (ViewNavigationMainBinding) bindings[2];
        // Makes the included navigation binding a child of this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView1);
        this.navView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must run after mboundView1 is assigned, because invalidateAll reaches into the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used and stands for a full refresh.
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so the next pass refreshes both.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is kept; any id and value give true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to the parent constructor, so no observable field is
        // watched and no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change arriving during the pass
            // marks a new pass; the snapshot itself updates no view here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of a pass is to run the included binding's pending bindings.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
