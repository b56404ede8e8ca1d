/* Stand-in for the AdMob SDK's RewardedVideoAd: the calls the app makes on a rewarded video. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();
}
