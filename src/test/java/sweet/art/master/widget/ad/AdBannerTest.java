/*
 * Robolectric test of AdBanner once the online config is loaded. It builds a banner on a bare
 * activity and lets both stubbed networks report no fill, then expects the com.facebook.ads view
 * in place and the banner gone.
 */
package sweet.art.master.widget.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sweet.art.master.TestApp;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void bannerWithBothIdsSwitchesNetworksThreeTimesAndStaysHidden() {
        TestApp.awaitOnlineConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdBanner banner = new AdBanner(activity);
        // Each stubbed load posts its failure to the main looper, so idling it runs the whole
        // chain of reloads.
        shadowOf(Looper.getMainLooper()).idle();

        // AdMob first, then FAN, AdMob, FAN: one load and three switches, all unfilled.
        assertEquals(4, banner.reloadCountBanner);
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
