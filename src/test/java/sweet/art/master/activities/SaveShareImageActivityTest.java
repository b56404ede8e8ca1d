/*
 * Robolectric tests of SaveShareImageActivity, which is opened with an "imagePath" extra. The
 * first test waits for the online config and writes a PNG into the photo-frame folder. It then
 * opens the screen on that file, waits until the image view holds a bitmap, and clicks the more
 * button. It expects a chooser whose wrapped intent streams the file's Uri. The second test opens
 * a home screen with its drawer open and stores an editor in the SingletonHelper instance, then
 * clicks the home button and expects the editor and share screen to be finishing and the drawer
 * closed.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SingletonHelper;

@RunWith(RobolectricTestRunner.class)
public class SaveShareImageActivityTest {

    @Test
    public void showsTheSavedImageAndMoreSharesItThroughAChooser() throws IOException {
        TestApp.awaitOnlineConfig();
        File saved = GalleryActivityTest.png(FileManagerHelper.getPhotoFramePath(), "saved.png");
        SaveShareImageActivity share = Robolectric.buildActivity(SaveShareImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveShareImageActivity.class)
                        .putExtra("imagePath", saved.getAbsolutePath())).setup().get();

        ImageView image = share.findViewById(R.id.share_imageView);
        // TestApp.waitFor polls this condition, so the test waits for the bitmap instead of
        // asserting straight after setup.
        TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        share.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeClosesTheEditorAndLeavesHomeAsAtStart() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        // This activity is built without setup() and reaches the share screen only through the
        // SingletonHelper field below, not through an intent.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).get();
        SingletonHelper.getInstance().activityEditor = editor;
        // The path given here is never read back, because this test looks only at the home button.
        SaveShareImageActivity share = Robolectric.buildActivity(SaveShareImageActivity.class,
                new Intent(home, SaveShareImageActivity.class).putExtra("imagePath", "saved.png")).setup().get();

        share.findViewById(R.id.button_home).performClick();

        assertTrue(editor.isFinishing());
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(share.isFinishing());
    }
}
