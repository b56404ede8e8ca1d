/*
 * Robolectric tests of the mirror screen. One test opens it on a 200x100 photo, picks the Left
 * mirror, saves, and decodes the file handed to the share screen. The other reaches the screen
 * from the home Mirror action and checks the photo shown and the activity recorded in
 * SingletonHelper. click finds buttons by their visible text.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import sweet.art.master.TestApp;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MirrorImageActivityTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo is 200x100, red on one side and blue on the other, as the assertions read it.
        photo = TestApp.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 200, 100, Color.RED, Color.BLUE);
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case; with no
     * match, found.get(0) throws IndexOutOfBoundsException.
     */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leftToRightMirrorSavesTheLeftHalfOnBothSides() throws Exception {
        MirrorImageActivity mirror = Robolectric.buildActivity(MirrorImageActivity.class,
                new Intent().setData(Uri.fromFile(photo))).setup().get();
        // The test waits until ivMirror2 has a drawable before clicking, since the photo loads
        // after setup.
        TestApp.waitFor(() -> mirror.binding.ivMirror2.getDrawable() != null);

        click(mirror, "Left");
        click(mirror, "Save");
        // The save completes later, so the test polls until the share screen is started.
        TestApp.waitFor(() -> shadowOf(mirror).peekNextStartedActivity() != null);
        Intent share = shadowOf(mirror).getNextStartedActivity();

        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(share.getStringExtra("imagePath")));
        // The width must be twice the height within 2 pixels, matching the 2:1 source.
        assertEquals(2 * saved.getHeight(), saved.getWidth(), 2);
        // It samples one point in each quarter of the middle row, at 1/8, 3/8, 5/8 and 7/8 of the
        // width; all must be red within 30, so the left half appears on both sides and no blue
        // remains.
        for (int x : new int[] {saved.getWidth() / 8, saved.getWidth() * 3 / 8, saved.getWidth() * 5 / 8, saved.getWidth() * 7 / 8}) {
            int pixel = saved.getPixel(x, saved.getHeight() / 2);
            assertEquals(255, Color.red(pixel), 30);
            assertEquals(0, Color.blue(pixel), 30);
        }
    }

    @Test
    public void homeMirrorButtonOpensThisScreenOnThePickedPhoto() {
        // With gallery loading off, the Mirror action sends a picker request whose answer is the
        // photo file.
        SettingHelper.setLoadFromGallery(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.clickAction(home, "Mirror");
        Intent pick = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        MirrorImageActivity mirror = Robolectric.buildActivity(MirrorImageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> mirror.binding.ivMirror1.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) mirror.binding.ivMirror1.getDrawable()).getBitmap();
        // The first mirror view shows the photo at its full 200x100 size.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
        // The activity records itself in the singleton's activityMirror.
        assertSame(mirror, SingletonHelper.getInstance().activityMirror);
    }
}
