/*
 * Checks three start-up paths under Robolectric: the launcher opening the splash and then home
 * after a delay, the online config load filling the shared config and saving its text, and a
 * banning config sending a screen to the safety screen. The config tests wait on
 * TestApp.awaitOnlineConfig before they read anything.
 */
package sweet.art.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import sweet.art.master.activities.MainActivity;
import sweet.art.master.activities.SafetyActivity;
import sweet.art.master.activities.SaveShareImageActivity;
import sweet.art.master.activities.SplashActivity;
import sweet.art.master.helpers.PreferenceHelper;
import sweet.art.master.objects.OnlineConfigObject;
import sweet.art.master.utils.Constants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeAfterItsDelay() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The waits of 1900 ms and then 200 ms more bracket the splash delay. Nothing has started
        // at 1900 ms, and by 2100 ms home has started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configLoadFillsTheSingletonAndSavesItsText() {
        OnlineConfigObject config = TestApp.awaitOnlineConfig();

        // These counts and the FAN banner id are tied to the config the test run serves, so
        // changing that config means changing them.
        assertEquals(2, config.getResStickerObjects().size());
        assertEquals(2, config.getResPatternObjects().size());
        assertEquals(2, config.getResFrameObjects().size());
        assertEquals(2, config.getResFilterObjects().size());
        assertEquals(3, config.getListPromotion().size());
        assertEquals("fan-standin-banner", config.getIdAdObject().getBannerFAN());
        // Finding one sticker id in the text saved under TBA_ONLINE_SAVED is enough to show that
        // the downloaded JSON was stored.
        String saved = PreferenceHelper.getString(RuntimeEnvironment.getApplication(), Constants.TBA_ONLINE_SAVED, "");
        assertTrue(saved.contains("\"sticker_cute\""));
    }

    @Test
    public void configThatBansTheAppOpensTheSafetyScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The JSON lists this package under adByBanned and is loaded with true as the second
        // argument. TestApp empties the config with false instead.
        TestApp.awaitOnlineConfig().loadDataFromJson("{\"adByBanned\": [\"" + app.getPackageName() + "\"]}", true);

        // imagePath names a file that is not there. The assertions look only at the activity that
        // this screen starts.
        Robolectric.buildActivity(SaveShareImageActivity.class,
                new Intent(app, SaveShareImageActivity.class).putExtra("imagePath", "missing.png")).setup();

        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(SafetyActivity.class.getName(), warning.getComponent().getClassName());
        // The default is true, so if the isDead extra were missing the test would fail. The intent
        // must therefore carry isDead set to false.
        assertFalse(warning.getBooleanExtra("isDead", true));
    }
}
