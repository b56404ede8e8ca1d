/*
 * Holds typed references to 37 id'd views of activity_main so screen code reaches them without
 * findViewById. The abstract class finds nothing itself: a subclass maps the layout and passes
 * each view once into the protected constructor, which stores it in a final field. Most fields are
 * standard Android and support widgets. RoundedImage and InkPageIndicator come from outside
 * libraries, and SquareLayout and AdRectangle from the app's own widget packages.
 */
package sweet.art.master.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jackandphantom.circularimageview.RoundedImage;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import sweet.art.master.widget.SquareLayout;
import sweet.art.master.widget.ad.AdRectangle;

/**
 * Exposes the id'd views of activity_main as final fields, filled in by the subclass after mapping.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImage adLogo;
    @NonNull
    public final ImageView adWatermark;
    /**
     * An AdRectangle from the app's ad widgets, the same package as the AdBanner that other
     * screens add to their ads slot.
     */
    @NonNull
    public final AdRectangle bannerRec;
    /**
     * A plain ImageView, like adWatermark and ivPromotion.
     */
    @NonNull
    public final ImageView cameraView;
    @NonNull
    public final LinearLayout containerCustomAd;
    @NonNull
    public final RelativeLayout containerNativeCustom;
    @NonNull
    public final RelativeLayout containerNativeHomeAd;
    /**
     * The support DrawerLayout; navView below is the design-library NavigationView.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * A FrameLayout; what it holds is set by screen code outside this class.
     */
    @NonNull
    public final FrameLayout galleryFragmentContainer;
    /**
     * Two InkPageIndicator views, ipi and ipiTopPromotion; the two ViewPagers at the end of the
     * list are the only pagers here.
     */
    @NonNull
    public final InkPageIndicator ipi;
    @NonNull
    public final InkPageIndicator ipiTopPromotion;
    @NonNull
    public final RoundedImage ivLogo;
    @NonNull
    public final ImageView ivPromotion;
    /**
     * A TextView despite its iv prefix, so it takes text rather than an image.
     */
    @NonNull
    public final TextView ivWatermarkTopLeft;
    @NonNull
    public final LinearLayout llWhatNew;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final NavigationView navView;
    @NonNull
    public final RelativeLayout rlDetailCustom;
    @NonNull
    public final RelativeLayout rlTopContent;
    @NonNull
    public final RelativeLayout shopFeature;
    /**
     * The app's SquareLayout widget rather than a standard layout.
     */
    @NonNull
    public final SquareLayout slMore;
    @NonNull
    public final TextView tvActionCall;
    @NonNull
    public final TextView tvAdvertiser;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvHeadline;
    @NonNull
    public final TextView tvRateApp;
    @NonNull
    public final TextView tvSponsored;
    @NonNull
    public final LinearLayout viewContainerMainAction;
    @NonNull
    public final RelativeLayout viewContainerTopPromotion;
    @NonNull
    public final LinearLayout viewFeaturesTitle;
    @NonNull
    public final RelativeLayout viewMyAd;
    @NonNull
    public final RelativeLayout viewNativeAdForMoving;
    /**
     * An ImageView, though its view prefix matches the container fields around it.
     */
    @NonNull
    public final ImageView viewShop;
    @NonNull
    public final LinearLayout viewSponsored;
    @NonNull
    public final LinearLayout viewWhatMoreAll;
    /**
     * Both pagers get their adapters from screen code; this class only holds them.
     */
    @NonNull
    public final ViewPager vpStickers;
    @NonNull
    public final ViewPager vpTopPromotion;

    /**
     * Parameters follow the fields in alphabetical order by name. A subclass must pass views in
     * exactly this order: many share a type, such as the nine RelativeLayouts, so a swap would
     * compile and silently bind the wrong view.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            RoundedImage adLogo,
            ImageView adWatermark,
            AdRectangle bannerRec,
            ImageView cameraView,
            LinearLayout containerCustomAd,
            RelativeLayout containerNativeCustom,
            RelativeLayout containerNativeHomeAd,
            DrawerLayout drawerLayout,
            FrameLayout galleryFragmentContainer,
            InkPageIndicator ipi,
            InkPageIndicator ipiTopPromotion,
            RoundedImage ivLogo,
            ImageView ivPromotion,
            TextView ivWatermarkTopLeft,
            LinearLayout llWhatNew,
            RelativeLayout mainLayout,
            NavigationView navView,
            RelativeLayout rlDetailCustom,
            RelativeLayout rlTopContent,
            RelativeLayout shopFeature,
            SquareLayout slMore,
            TextView tvActionCall,
            TextView tvAdvertiser,
            TextView tvCollection,
            TextView tvHeadline,
            TextView tvRateApp,
            TextView tvSponsored,
            LinearLayout viewContainerMainAction,
            RelativeLayout viewContainerTopPromotion,
            LinearLayout viewFeaturesTitle,
            RelativeLayout viewMyAd,
            RelativeLayout viewNativeAdForMoving,
            ImageView viewShop,
            LinearLayout viewSponsored,
            LinearLayout viewWhatMoreAll,
            ViewPager vpStickers,
            ViewPager vpTopPromotion) {
        // The base class gets the binding component, root and observed-field count before any view
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLogo = adLogo;
        this.adWatermark = adWatermark;
        this.bannerRec = bannerRec;
        this.cameraView = cameraView;
        this.containerCustomAd = containerCustomAd;
        this.containerNativeCustom = containerNativeCustom;
        this.containerNativeHomeAd = containerNativeHomeAd;
        this.drawerLayout = drawerLayout;
        this.galleryFragmentContainer = galleryFragmentContainer;
        this.ipi = ipi;
        this.ipiTopPromotion = ipiTopPromotion;
        this.ivLogo = ivLogo;
        this.ivPromotion = ivPromotion;
        this.ivWatermarkTopLeft = ivWatermarkTopLeft;
        this.llWhatNew = llWhatNew;
        this.mainLayout = mainLayout;
        this.navView = navView;
        this.rlDetailCustom = rlDetailCustom;
        this.rlTopContent = rlTopContent;
        this.shopFeature = shopFeature;
        this.slMore = slMore;
        this.tvActionCall = tvActionCall;
        this.tvAdvertiser = tvAdvertiser;
        this.tvCollection = tvCollection;
        this.tvHeadline = tvHeadline;
        this.tvRateApp = tvRateApp;
        this.tvSponsored = tvSponsored;
        this.viewContainerMainAction = viewContainerMainAction;
        this.viewContainerTopPromotion = viewContainerTopPromotion;
        this.viewFeaturesTitle = viewFeaturesTitle;
        this.viewMyAd = viewMyAd;
        this.viewNativeAdForMoving = viewNativeAdForMoving;
        this.viewShop = viewShop;
        this.viewSponsored = viewSponsored;
        this.viewWhatMoreAll = viewWhatMoreAll;
        this.vpStickers = vpStickers;
        this.vpTopPromotion = vpTopPromotion;
    }
}
