/*
 * Hosts a single banner ad in a layout that stays hidden until an ad loads, choosing between AdMob
 * and Facebook Audience Network from the online config held by SingletonHelper. Construction runs
 * init, which picks the preferred network and falls back to the other one when the preferred ID is
 * unset. Each failed load swaps to the other network until the shared counter runs out. A
 * successful load shows the layout, and autoVisibility copies that state onto an optional
 * companion view set through setAutoHideParent.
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

public class AdBanner extends RelativeLayout {
    /**
     * The post-increment check lets counter values 0, 1 and 2 through, so at most three swaps
     * happen, for example AdMob→FAN→AdMob→FAN, and then loading stops.
     */
    static final int reloadCount = 3; // max fallbacks between ad networks after failed loads
    AdView adView;
    com.google.android.gms.ads.AdView mAdView;
    /**
     * Both networks' failure listeners share this counter, so the limit counts swaps in either
     * direction; it is never reset.
     */
    int reloadCountBanner=0;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it false, which
     * forces SMART_BANNER.
     */
    boolean mUseConfig;

    public AdBanner(Context context, boolean useConfig) {
        super(context);
        mUseConfig=useConfig;
        init();
    }

    public AdBanner(Context context) {
        super(context);
        init();
    }

    public AdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Starts hidden so no empty space shows before an ad arrives; the listeners' onAdLoaded is
        // the only place that makes the layout visible.
        setVisibility(GONE);
        autoVisibility();
        // Any ad type not listed falls through to the AdMob branch; an ID counts as configured
        // only when it is longer than three characters, so an empty or short string skips that
        // network.
        switch(SingletonHelper.getInstance().getOnlineConfig().getMainAdType())
        {
            default:
            case Default:
            case AdMob:{
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3)
                    addAdMobBannerAds();
                else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3)
                    addFANBannerAds();
            }break;
            case FAN:{
                if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3)
                    addFANBannerAds();
                else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3)
                    addAdMobBannerAds();
            }break;
            // Adds no ad view, so the layout stays hidden.
            case Banned:{
                setVisibility(GONE);
                autoVisibility();
            }break;
        }
    }

    private void addAdMobBannerAds() {
        // Drops and releases the other network's view so at most one ad child is ever shown.
        if (adView != null) adView.destroy();
        removeAllViews();
        mAdView = new com.google.android.gms.ads.AdView(getContext());
        // The fixed BANNER size is used only when config-driven sizing was requested and the
        // editor-banner flag equals 1; every other case gets SMART_BANNER.
        if(mUseConfig){
            if(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getShowEditorBanner()==1)
            {
                mAdView.setAdSize(AdSize.BANNER);
            }else{
                mAdView.setAdSize(AdSize.SMART_BANNER);
            }
        }else{
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }

        mAdView.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(Constants.AD_TEST_DEVICE)
                .build();
        addView(mAdView);
        // Set before loadAd so the result callback is in place when the request finishes.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The post-increment compares the old value, so the counter rises on every
                // failure, even when no FAN ID exists and nothing is retried.
                if (reloadCountBanner++ < reloadCount&&SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN().length() > 3) {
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
        // Destroys any AdMob view first, because the AdMob failure listener may be what called
        // this method.
        if (mAdView != null) mAdView.destroy();
        removeAllViews();
        adView = new AdView(getContext(),SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerFAN(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Mirrors the AdMob handler, and this failure path draws on the same shared
                // counter.
                if (reloadCountBanner++ < reloadCount&&SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getBannerAdMob().length() > 3) {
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
     * Registers a view whose visibility follows this layout; it is synced right away because an ad
     * may already have loaded.
     */
    public void setAutoHideParent(View view) {
        viewSponsored = view;
        autoVisibility();
    }

    /**
     * Only GONE hides the companion view; VISIBLE and INVISIBLE both show it.
     */
    private void autoVisibility() {
        if (viewSponsored != null) {
            if (getVisibility() == GONE) {
                viewSponsored.setVisibility(GONE);
            } else {
                viewSponsored.setVisibility(VISIBLE);
            }
        }
    }
}
