package sweet.art.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.OnlineConfigObject;

/**
 * What the tests share: waiting for the app's own config load from the stand-in server.
 */
public class TestApp {
    /**
     * The singleton outlives each test's application, so its config is emptied first and then
     * filled again by the load that this test's application started.
     */
    public static OnlineConfigObject awaitOnlineConfig() {
        OnlineConfigObject config = SingletonHelper.getInstance().getOnlineConfig();
        config.loadDataFromJson("{}", false);
        waitFor(config::isLoadOnlineConfigSuccessful);
        return config;
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", condition.holds());
    }
}
