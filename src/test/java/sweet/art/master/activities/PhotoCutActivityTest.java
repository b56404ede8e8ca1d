/*
 * Robolectric tests of the cut screen, where a finger path traced on MergerImageView outlines the
 * part of a photo to keep. Setup grants storage permissions and empties the cut-photo folder, and
 * start writes a 200x200 red photo and waits until the view shows it. One test traces a diamond,
 * previews it with the outside faded, applies, and checks the saved file, its crop and its gallery
 * entry. The others check that SaveBitmapAsyncTask overwrites an existing file, and which toolbar
 * appears on open for each crop setting.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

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
import sweet.art.master.async.SaveBitmapAsyncTask;
import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.interfaces.HandleResult;
import sweet.art.master.widget.MergerImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoCutActivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Files left by earlier tests are cleared so the gallery count in the first test sees only
        // its own save.
        for (File file : FileManagerHelper.getPhotoPathCutPhoto().listFiles()) {
            file.delete();
        }
    }

    /** Opens the screen on a 200x200 red photo and waits until it shows. */
    private PhotoCutActivity start() throws Exception {
        File file = TestApp.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 200, 200, Color.RED);
        PhotoCutActivity activity = Robolectric.buildActivity(PhotoCutActivity.class,
                new Intent().setData(Uri.fromFile(file))).setup().get();
        // The test waits for the drawable, which appears only after the photo has loaded.
        TestApp.waitFor(() -> ((MergerImageView) activity.findViewById(R.id.ivImageModifier)).getDrawable() != null);
        return activity;
    }

    @Test
    public void cutRoundADiamondIsSavedAloneAndListedInTheCutGallery() throws Exception {
        // With the crop step off, the screen opens straight in the cut step that takes the finger
        // path.
        SettingHelper.setCropPhotoCut(false);
        PhotoCutActivity activity = start();
        MergerImageView view = activity.findViewById(R.id.ivImageModifier);
        // A diamond in photo coordinates mapped to the view, then a point outside and one inside.
        float[] points = {100, 20, 180, 100, 100, 180, 20, 100, 5, 5, 100, 100};
        // mapPoints turns photo pixels into view coordinates through the image matrix, so the
        // touches land on the diamond whatever the display scale.
        view.getImageMatrix().mapPoints(points);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The gesture starts with DOWN at the top vertex, MOVEs to the right and bottom vertices,
        // and ends with UP at the left vertex, which closes the diamond; event times 0 to 3 keep
        // the events in order.
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], points[2 * i], points[2 * i + 1], 0));
        }
        // After btMoreCut, alpha progress 40 fades the outside of the path to alpha 40 at photo
        // point (5,5), while the inside point (100,100) stays opaque red.
        activity.findViewById(R.id.btMoreCut).performClick();
        ((SeekBar) activity.findViewById(R.id.discreteSeekBarAlpha)).setProgress(40);
        // Drawing the view into a bitmap of its own size captures what the screen shows, overlay
        // included.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertEquals(Color.argb(40, 255, 0, 0), shown.getPixel((int) points[8], (int) points[9]));
        assertEquals(Color.RED, shown.getPixel((int) points[10], (int) points[11]));

        activity.findViewById(R.id.button_apply).performClick();
        // The loading view shows while the save runs, and the test then polls for the share
        // screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewLoading).getVisibility());
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        assertEquals(FileManagerHelper.getPhotoPathCutPhoto(), saved.getParentFile());
        // Cropped to the diamond's box, whose corners lie outside it.
        Bitmap result = BitmapHelper.getBitmapFromUri(activity, Uri.fromFile(saved));
        int w = result.getWidth(), h = result.getHeight();
        // Points (5,5) and (w-6,h-6) lie near opposite corners, outside the diamond's edges, so
        // they are transparent, while the centre is inside and stays red.
        assertEquals(0, Color.alpha(result.getPixel(5, 5)));
        assertEquals(0, Color.alpha(result.getPixel(w - 6, h - 6)));
        assertEquals(Color.RED, result.getPixel(w / 2, h / 2));

        // MY_GALLERY_TYPE 1 opens the gallery on the cut folder; because setup emptied that
        // folder, only the new file is listed.
        RecyclerView rv = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra(GalleryActivity.MY_GALLERY_TYPE, 1)).setup().get().findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void savingOverAnExistingFileLeavesOnlyTheNewImage() throws Exception {
        PhotoCutActivity activity = start();
        // A 60x60 red file at the target path is overwritten with a 10x10 blue bitmap; width 10
        // and a blue pixel show that the new image fully replaced the old one.
        File file = TestApp.writePhoto(new File(FileManagerHelper.getPhotoPathCutPhoto(), "cut.png"), 60, 60, Color.RED);
        Bitmap blue = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // A one-element array lets the anonymous callback store a result that the waitFor lambda
        // can read, since both may only capture effectively final variables.
        Object[] saved = new Object[1];
        new SaveBitmapAsyncTask(activity, blue, file.getPath(), new HandleResult() {
            @Override
            public void onSuccessful(Object result) {
                saved[0] = result;
            }

            @Override
            public void onFail(Object error) {
            }
        }).execute();
        // The test polls until onSuccessful runs, since onFail does nothing.
        TestApp.waitFor(() -> saved[0] != null);
        Bitmap result = BitmapHelper.getBitmapFromUri(activity, Uri.fromFile(file));
        assertEquals(10, result.getWidth());
        assertEquals(Color.BLUE, result.getPixel(5, 5));
    }

    @Test
    public void opensInTheCropStepOnlyWhenTheSettingIsOn() throws Exception {
        // Both settings are checked in one test: crop off shows llSubToolCropEdit, crop on shows
        // llSubToolCrop, and the other bar is GONE.
        for (boolean crop : new boolean[] {false, true}) {
            SettingHelper.setCropPhotoCut(crop);
            PhotoCutActivity activity = start();
            assertEquals(crop ? View.GONE : View.VISIBLE, activity.findViewById(R.id.llSubToolCropEdit).getVisibility());
            assertEquals(crop ? View.VISIBLE : View.GONE, activity.findViewById(R.id.llSubToolCrop).getVisibility());
        }
    }
}
