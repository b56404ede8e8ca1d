/* Stand-in for the Audience Network SDK's Ad: the common type of banners and interstitials, passed back to listeners. */
package com.facebook.ads;

public interface Ad {
}
