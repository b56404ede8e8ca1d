package sweet.art.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    /**
     * Writes a PNG photo of the given size made of equal upright bands of the colours, left to
     * right: one colour is a plain photo, red and blue a photo whose halves differ.
     */
    public static File writePhoto(File file, int width, int height, int... colours) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, colours[x * colours.length / width]);
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
