/* Stand-in for the AdMob SDK's AdRequest: carries nothing, since no request ever reaches an ad service. */
package com.google.android.gms.ads;

public final class AdRequest {
    /** The "no fill" error code every load here ends with. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
