/*
 * Robolectric tests of the editor's effect and filter panels. Each test opens EditorActivity on a
 * 300x200 photo written in setup, drives the panel buttons and seek bars, and reads pixels of the
 * bitmap shown in ivPhoto. Setup also clears the shop-filter flag in the shared SingletonHelper
 * and writes a two-image pack under the Filters resource folder, which the filter tests then find
 * as a downloaded pack. The helpers open, click and shown wrap three steps: activity setup with a
 * wait for the photo, a click followed by EditorActivityTest.settle, and the cast from the shown
 * drawable to its bitmap.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;

/**
 * A fixed 360x640 dp xhdpi screen gives the layouts a known size, and native graphics mode draws
 * real pixels for getPixel to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EffectEditorTest {
    /**
     * File Uri of the photo written before each test; every test passes it as the intent data.
     */
    Uri photo;
    /** The downloaded pack filter_warm: two solid green filters. */
    File pack;

    /**
     * Runs before each test, so every test starts with freshly written files and a reset flag.
     */
    @Before
    public void writePhotoAndPack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The flag lives in a process-wide singleton, so a value left by another test would carry
        // over; the filter-editor test checks that it is still false after its flow.
        SingletonHelper.getInstance().isShopFilterAction = false;
        // The assertions expect red near the left edge (x=10) and blue near the right edge (x=290)
        // of this 300x200 image.
        photo = Uri.fromFile(TestApp.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 300, 200, Color.RED, Color.BLUE));
        // The pack folder is named filter_warm inside the Filters resource folder; the tests tap
        // it by the label "filter warm".
        pack = new File(FileManagerHelper.getResourcePath(RuntimeEnvironment.getApplication(), "Filters"), "filter_warm");
        // Two 20x20 solid green images, so the pack's strip holds two entries, the count the
        // filter-editor test asserts.
        for (String name : new String[]{"1.png", "2.png"}) {
            TestApp.writePhoto(new File(pack, name), 20, 20, Color.GREEN);
        }
    }

    /**
     * Builds and fully sets up the activity, then polls until ivPhoto has a drawable, since the
     * photo arrives after setup; without the wait the first pixel read could find none.
     */
    EditorActivity open(Intent intent) {
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        TestApp.waitFor(() -> editor.binding.ivPhoto.getDrawable() != null);
        return editor;
    }

    /**
     * Clicks a view by id, then runs EditorActivityTest.settle so that posted work finishes before
     * the next step.
     */
    static void click(EditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        EditorActivityTest.settle();
    }

    /**
     * assertSame on two results of this method checks that the same bitmap object is shown, not
     * merely equal pixels.
     */
    static Bitmap shown(EditorActivity editor) {
        return ((BitmapDrawable) editor.binding.ivPhoto.getDrawable()).getBitmap();
    }

    /**
     * Progress 150 on seekValue raises brightness: pure red keeps 255 in red and gains green and
     * blue above 40, and pure blue likewise keeps 255 in blue and gains the other two channels.
     */
    @Test
    public void raisedBrightnessAppliedLightensEveryChannelAndCancelLeavesThePhoto() {
        EditorActivity editor = open(new Intent().setData(photo));
        EditorActivityTest.click(editor, "Effect");
        click(editor, R.id.buttonBrightness);
        ((SeekBar) editor.findViewById(R.id.seekValue)).setProgress(150);
        click(editor, R.id.button_apply_filter);

        Bitmap lighter = shown(editor);
        int red = lighter.getPixel(10, 100), blue = lighter.getPixel(290, 100);
        assertEquals(255, Color.red(red));
        assertTrue(Color.green(red) > 40 && Color.blue(red) > 40);
        assertEquals(255, Color.blue(blue));
        assertTrue(Color.red(blue) > 40 && Color.green(blue) > 40);
        // Applying also hides the effect panel.
        assertTrue(editor.effectEditorFragment.isHidden());

        // In the second pass the panel is reopened with brightness set to 0 and then cancelled;
        // the shown bitmap must still be the very object from the apply.
        EditorActivityTest.click(editor, "Effect");
        click(editor, R.id.buttonBrightness);
        ((SeekBar) editor.findViewById(R.id.seekValue)).setProgress(0);
        click(editor, R.id.button_cancel_filter);
        assertSame(lighter, shown(editor));
    }

    @Test
    public void filterAppliedAtFullAlphaIsScreenedOntoThePhotoAndCancelKeepsThePreviousList() {
        EditorActivity editor = open(new Intent().setData(photo));
        EditorActivityTest.click(editor, "Filter");
        EditorActivityTest.click(editor, "filter warm");
        ((LinearLayout) editor.findViewById(R.id.llFilterImages)).getChildAt(1).performClick();
        click(editor, R.id.button_apply_filter);
        // Screen of red and green is yellow; of blue and green, cyan.
        assertEquals(Color.YELLOW, shown(editor).getPixel(10, 100));
        // Per channel, screen is 255 - (255-a)(255-b)/255, so blue over green gives red 0, green
        // 255 and blue 255.
        assertEquals(Color.CYAN, shown(editor).getPixel(290, 100));

        // Fading the filter out and cancelling leaves it in the photo's list: a later effect edit keeps it.
        EditorActivityTest.click(editor, "Filter");
        EditorActivityTest.click(editor, "filter warm");
        ((SeekBar) editor.findViewById(R.id.seekAlpha)).setProgress(0);
        click(editor, R.id.button_cancel_filter);
        // Applying the effect panel with nothing changed re-renders the photo; yellow at the red
        // side shows the filter was kept at full alpha.
        EditorActivityTest.click(editor, "Effect");
        click(editor, R.id.button_apply_filter);
        assertEquals(Color.YELLOW, shown(editor).getPixel(10, 100));
    }

    /**
     * The test starts from the home screen: filterEditor with the pack path first asks for a
     * photo, and the answer fed back makes home start the editor.
     */
    @Test
    public void filterEditorOpensTheEditorInFilterModeOnThePack() {
        // With gallery loading off, the photo request is an activity-for-result whose answer
        // receiveResult can deliver.
        SettingHelper.setLoadFromGallery(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.filterEditor(pack.getPath());
        Intent pick = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The intent home started is passed straight to open, so the editor sees exactly the
        // extras home set.
        EditorActivity editor = open(shadowOf(home).getNextStartedActivity());
        EditorActivityTest.settle();
        // textView2 is the title; in filter mode it reads Filter Editor, llFilters is visible and
        // the strip holds the pack's two images.
        assertEquals("Filter Editor", ((TextView) editor.findViewById(R.id.textView2)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llFilters).getVisibility());
        assertEquals(2, ((LinearLayout) editor.findViewById(R.id.llFilterImages)).getChildCount());
        assertFalse(SingletonHelper.getInstance().isShopFilterAction);
    }
}
