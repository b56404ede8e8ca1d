/* Stand-in for the AdMob SDK's AdListener: callbacks with empty bodies, for subclasses to override. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
