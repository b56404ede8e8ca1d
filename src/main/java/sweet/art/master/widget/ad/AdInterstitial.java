/*
 * Loads one full-screen interstitial ad from AdMob or Facebook Audience Network, chosen from the
 * online config in SingletonHelper, and shows whichever network has one ready. The constructor
 * starts loading at once, preferring the configured main network and falling back to the other
 * when its ID is unset. Each load failure hands off to the other network until the shared counter
 * passes its limit. Callers poll isLoaded, then call show or show(listener) to get a single closed
 * callback through the nested AdListener.
 */
package sweet.art.master.widget.ad;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.utils.Constants;

public class AdInterstitial {
    InterstitialAd interstitialAd;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    Activity mActivity;
    /**
     * Both failure listeners share this counter and it is never reset; the check "++ < 4" admits
     * values 0 to 3, so at most four hand-offs between networks happen.
     */
    int reloadCountInterstitial=0;
    public AdInterstitial(Activity activity) {
            mActivity = activity;
            // Unlisted ad types fall through to AdMob; an ID of three characters or fewer is
            // treated as absent.
            switch (SingletonHelper.getInstance().getOnlineConfig().getMainAdType()) {
                default:
                case Default:
                case AdMob: {
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3)
                        loadAdMobInterstitialAds();
                    else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3)
                        loadFANInterstitialAds();
                }
                break;
                case FAN: {
                    if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3)
                        loadFANInterstitialAds();
                    else if (SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3)
                        loadAdMobInterstitialAds();
                }
                break;
                // Loads nothing, so isLoaded stays false and show does nothing.
                case Banned: {
                }
                break;
            }

    }

    void loadAdMobInterstitialAds() {
        // Any exception thrown while building or starting the AdMob request is caught and ignored,
        // so the constructor still returns; the FAN path is not tried from here.
        try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mActivity);
            mInterstitialAd.setAdUnitId(SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob());
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(Constants.AD_TEST_DEVICE)
                    .build();
            // This load-time listener handles only failure; show may later replace it with a
            // listener that forwards the close event.
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN().length() > 3) {
                        loadFANInterstitialAds();
                    }
                }

            });
            mInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    void loadFANInterstitialAds() {
        // Unlike the banner widgets, this does not destroy an earlier AdMob interstitial, so both
        // fields can be set at once and isLoaded checks each of them.
        interstitialAd = new InterstitialAd(mActivity, SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialFAN());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // As in the AdMob handler, the counter rises on every failure, whether or not an
                // AdMob ID allows the hand-off.
                if (reloadCountInterstitial++ < 4 && SingletonHelper.getInstance().getOnlineConfig().getIdAdObject().getInterstitialAdMob().length() > 3) {
                    loadAdMobInterstitialAds();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        interstitialAd.loadAd();
    }

    /**
     * True if either network has a ready ad; AdMob is checked first.
     */
    public boolean isLoaded() {
        if (mInterstitialAd != null&&mInterstitialAd.isLoaded())
            return true;
        else if (interstitialAd != null&&interstitialAd.isAdLoaded())
            return true;
        else
            return false;
    }

    /**
     * Does nothing when no ad is ready, so a caller waiting for onAdClosed gets no callback; check
     * isLoaded first.
     */
    public void show() {
        // When both networks hold a loaded ad, AdMob is shown and the FAN ad is left unshown.
        if (mInterstitialAd != null&&mInterstitialAd.isLoaded()) {
            // With a caller listener set, the load listener is replaced by one that only forwards
            // onAdClosed; with no caller listener, the original listener stays and no close is
            // reported.
            if (adListener != null)
                mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adListener.onAdClosed();
                    }
                });
            mInterstitialAd.show();
        } else if (interstitialAd != null&&interstitialAd.isAdLoaded()) {
            if (adListener != null)
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adListener.onAdClosed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
            interstitialAd.show();
        }
    }

    /**
     * Stores the listener before showing, because show reads adListener when deciding whether to
     * replace the ad's listener.
     */
    public void show(AdListener listener) {
        adListener = listener;
        show();
    }

    AdListener adListener;

    public interface AdListener {
        void onAdClosed();
    }
    /**
     * Takes effect only at a later show call, which is where the listener is attached to the ad.
     */
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
