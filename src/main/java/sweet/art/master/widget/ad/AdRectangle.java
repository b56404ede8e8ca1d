/*
 * Hosts one medium-rectangle ad in a layout that stays hidden until an ad loads, choosing AdMob or
 * Facebook Audience Network from the online config in SingletonHelper. init picks the preferred
 * network and falls back when its ID is unset, and each failed load swaps to the other network
 * until the shared counter hits its limit. The AdMob side reuses the banner AdMob ID at
 * MEDIUM_RECTANGLE size, while the FAN side uses its own rectangle ID at 250 height. A loaded ad
 * shows the layout, and autoVisibility copies that state onto an optional companion view.
 */
package sweet.art.master.widget.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.utils.Constants;

public class AdRectangle extends RelativeLayout {
    AdView adView;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Counts swaps in both directions and is never reset; "++ < 4" lets values 0 to 3 through, so
     * at most four swaps happen, for example AdMob→FAN→AdMob→FAN→AdMob, and then loading stops.
     */
    int reloadCountBanner=0;
    public AdRectangle(Context context) {
        super(context);
        init();
    }

    public AdRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Hidden from the start; only an onAdLoaded callback makes the layout visible.
        setVisibility(GONE);
        autoVisibility();
        // Unlisted types fall through to AdMob; IDs of three characters or fewer count as unset.
        switch(SingletonHelper.getInstance().getOnlineConfig().getMainAdType())
        {
            default:
            case Default:
            case AdMob:{
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3)
                    addAdMobBannerAds();
                else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length() > 3)
                    addFANBannerAds();
            }break;
            case FAN:{
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length() > 3)
                    addFANBannerAds();
                else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3)
                    addAdMobBannerAds();
            }break;
            // No ad view is added, so the layout stays hidden.
            case Banned:{
                setVisibility(GONE);
                autoVisibility();
            }break;
        }
    }

    /**
     * Drops the FAN view, because this can be called from the FAN failure listener.
     */
    private void addAdMobBannerAds() {
        // Drops and releases the other network's view so at most one ad child is ever shown.
        if (adView != null) adView.destroy();
        removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(getContext());
        // Always MEDIUM_RECTANGLE; there is no config-driven size choice here.
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_DEVICE)
                .build();
        addView(mAdView);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The post-increment means the counter grows on every failure, even when no FAN
                // rectangle ID allows the swap.
                if (reloadCountBanner++ < 4&&SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN().length() > 3) {
                    addFANBannerAds();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The layout becomes visible only after a successful load, and the companion view
                // follows.
                setVisibility(VISIBLE);
                autoVisibility();
            }
        });
        mAdView.loadAd(adRequest);
    }

    private void addFANBannerAds() {
        // Releases any AdMob view first, since this can be called from the AdMob failure listener.
        if (mAdView != null) mAdView.destroy();
        removeAllViews();
        adView = new AdView(getContext(),SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getRectangleFAN(),com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Mirrors the AdMob handler and draws on the same counter, so failures on either
                // side use up the shared limit.
                if (reloadCountBanner++ < 4&&SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
                    addAdMobBannerAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setVisibility(VISIBLE);
                autoVisibility();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        addView(adView);
        adView.loadAd();
    }
    private View viewSponsored;
    /**
     * Syncs the companion view at once, because an ad may already have loaded.
     */
    public void setAutoHideParent(View view) {
        viewSponsored=view;
        autoVisibility();
    }

    /**
     * Only GONE hides the companion view; VISIBLE and INVISIBLE both show it.
     */
    private void autoVisibility() {
        if (viewSponsored!=null) {
            if (getVisibility()==GONE)
                viewSponsored.setVisibility(GONE);
            else
                viewSponsored.setVisibility(VISIBLE);
        }
    }
}
