/*
 * Stores the eight views a subclass maps from editor_activity in final fields marked @NonNull. The
 * protected constructor is the only place they are set, and the class neither finds views nor
 * binds data itself.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Exposes the id'd views of editor_activity: the composed photo (rlPhoto holding ivPhoto and ivFrame), the
 * sticker and frame tool panels, and the ads slot.
 */
public abstract class EditorActivityBinding extends ViewDataBinding {
    /**
     * ivFrame and ivPhoto are both ImageViews, so swapping them in the constructor call would
     * still compile; ivFrame comes first.
     */
    @NonNull
    public final ImageView ivFrame;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout llAds;
    @NonNull
    public final LinearLayout llStickers;
    @NonNull
    public final RelativeLayout rlPhoto;
    @NonNull
    public final RecyclerView rvFrames;
    @NonNull
    public final TabLayout tabSticker;
    @NonNull
    public final ViewPager vpSticker;

    /**
     * Parameters run in alphabetical order by name, not in layout order, and a subclass must pass
     * views to match.
     */
    protected EditorActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFrame,
            ImageView ivPhoto,
            LinearLayout llAds,
            LinearLayout llStickers,
            RelativeLayout rlPhoto,
            RecyclerView rvFrames,
            TabLayout tabSticker,
            ViewPager vpSticker) {
        // The base class is set up before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFrame = ivFrame;
        this.ivPhoto = ivPhoto;
        this.llAds = llAds;
        this.llStickers = llStickers;
        this.rlPhoto = rlPhoto;
        this.rvFrames = rvFrames;
        this.tabSticker = tabSticker;
        this.vpSticker = vpSticker;
    }
}
