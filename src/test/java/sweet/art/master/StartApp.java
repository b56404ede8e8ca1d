/*
 * Drives Robolectric through the launcher screen and the screen it starts, drawing each window's
 * decor view into a bitmap that is saved as a PNG. The main looper's clock only moves when idleFor
 * is called, so timed posts run only as far as the test advances it. The open method builds each
 * screen through its full lifecycle with setup before it is drawn.
 */
package sweet.art.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher and writes a screenshot of each screen it reaches (Splash, then
 * Home) to target/screenshots. Not a test: run it with -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(intent);
        screenshot(splash, "1-Splash.png");
        // Advancing the looper clock by 2000 ms lets the splash start its next screen, and the
        // intent it records is then opened as the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        // Lets the config load and Picasso fetch and fade in the images of the stand-in server.
        for (int i = 0; i < 40; i++) {
            // The real sleep gives background threads time to work, and idleFor then runs what
            // they posted to the main thread. Forty rounds come to about 2 s of real time and 4 s
            // of looper time.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        screenshot(home, "2-Home.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is looked up by the name in the intent's component, so the intent must be
        // explicit. The unchecked cast assumes that class is an Activity.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since its width and height size the bitmap, and
        // createBitmap throws on a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File folder = new File("target/screenshots");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(folder, name).getAbsolutePath());
    }
}
