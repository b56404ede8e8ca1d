/*
 * Drives the collage screen with clicks found by their label text, then checks pixels of what it
 * saves and shows. setUp writes four plain yellow 8x8 images into the pattern_dots folder under
 * the app's Patterns path, so every pattern drawn from that pack has one known colour. It also
 * clears isShopPatternAction on the singleton, which lives across tests. Photos come in as faked
 * picker results holding file URIs of plain photos written by TestApp.writePhoto.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.view.ViewGroup;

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

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResObject;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageActivityTest {
    /**
     * This is the one colour of every pattern image written in setUp, so any pixel showing the
     * pattern can be compared against it.
     */
    static final int PATTERN = Color.YELLOW;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pack = new File(FileManagerHelper.getResourcePath(RuntimeEnvironment.getApplication(), "Patterns"), "pattern_dots");
        for (int i = 1; i <= 4; i++) {
            TestApp.writePhoto(new File(pack, i + ".png"), 8, 8, PATTERN);
        }
        // The singleton outlives each test, so a flag left set by an earlier test is cleared here.
        SingletonHelper.getInstance().isShopPatternAction = false;
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case. Only
        // the first match is clicked, and an empty result throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // idle runs the work the click posted to the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares blue, green and red one byte at a time (shifts 0, 8 and 16) and lets each
            // differ by up to 39, so scaling and PNG rounding don't fail the test. Alpha is not
            // compared, and the failure message is the actual colour in hex.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 40);
        }
    }

    @Test
    public void twoPhotosOverAPatternAreSavedAndShared() throws Exception {
        // Each Add is answered by handing the intent it started a result whose data is a file URI,
        // red first and then blue.
        SettingHelper.setLoadFromGallery(false);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            click(collage, "Add");
            Intent pick = shadowOf(collage).getNextStartedActivity();
            shadowOf(collage).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(TestApp.writePhoto(new File(cache, color + ".png"), 8, 8, color))));
        }
        // Opens the pattern list and clicks its third entry, which the pixel checks below expect
        // to be the yellow pattern_dots pack.
        click(collage, "Pattern");
        ((ViewGroup) collage.findViewById(R.id.llPatterns)).getChildAt(2).performClick();
        click(collage, "Save");

        // The save finishes later, so the test polls until a started activity is recorded. peek
        // leaves that activity in place for getNextStartedActivity.
        TestApp.waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(share.getStringExtra("imagePath"))) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The left quarter should be red, the right quarter blue, and the centre between the two
        // photos the pattern. The point (4,4) near the corner is also pattern, so the pattern
        // fills the background around the photos.
        int w = saved.getWidth(), h = saved.getHeight();
        assertColor(Color.RED, saved.getPixel(w / 4, h / 2));
        assertColor(Color.BLUE, saved.getPixel(w * 3 / 4, h / 2));
        assertColor(PATTERN, saved.getPixel(w / 2, h / 2));
        assertColor(PATTERN, saved.getPixel(4, 4));
    }

    @Test
    public void homeOnTheShareScreenOfASavedCollageLeavesNoCollageOpen() {
        // Saving with no photos added still reaches the share screen.
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class).setup().get();
        click(collage, "Save");
        TestApp.waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
        // The share screen is built from the intent the collage started, so it gets the same
        // imagePath.
        SaveShareImageActivity share = Robolectric.buildActivity(SaveShareImageActivity.class,
                shadowOf(collage).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.button_home).performClick();
        // The earlier collage instance is checked, not the share screen, so the home button must
        // also close the collage behind it.
        assertTrue(collage.isFinishing());
    }

    @Test
    public void useOnAPatternPackOpensTheCollageOnThatPattern() {
        // Takes the pattern_dots entry from the loaded config, and get throws if the config has no
        // such pack.
        ResObject dots = TestApp.awaitOnlineConfig().getResPatternObjects().stream()
                .filter(pack -> pack.getId().equals("pattern_dots")).findFirst().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The selected pack is set on the singleton before the dialog is built, so it is in place
        // when the dialog starts.
        SingletonHelper.getInstance().selectedResObject = dots;
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        dialog.binding.btAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CollageActivity.class.getName(), open.getComponent().getClassName());
        CollageActivity collage = Robolectric.buildActivity(CollageActivity.class, open).setup().get();
        // The collage is opened on the intent the dialog's action led to. Every pattern image is a
        // single colour, so one pixel of the background is enough.
        BitmapDrawable background = (BitmapDrawable) collage.findViewById(R.id.llCollage).getBackground();
        assertColor(PATTERN, background.getBitmap().getPixel(0, 0));
    }
}
