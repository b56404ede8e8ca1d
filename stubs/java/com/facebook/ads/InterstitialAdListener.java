/* Stand-in for the Audience Network SDK's InterstitialAdListener: AdListener plus the full-screen callbacks. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
