/*
 * Robolectric tests of the gallery screen, which lists images from the saved-photo folder or the
 * cut-photo folder and switches between them with ivChange. Tests write small PNGs into those
 * folders, open the activity through open with or without the editor flag, and tap views of the
 * first row through clickFirstRow. Opened normally, a tap on a photo starts the share screen;
 * opened for the editor, the tap stores the file's Uri in SingletonHelper and finishes. Deletion
 * is checked both with the confirm dialog and without it.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** Writes a small PNG into the folder. */
    static File png(File folder, String name) throws IOException {
        // An 8x8 gray image is enough, because only the file's presence and path matter to these
        // tests.
        return TestApp.writePhoto(new File(folder, name), 8, 8, Color.GRAY);
    }

    /**
     * forEditor sets IS_LOAD_FOR_EDITOR, which decides whether a tapped photo opens sharing or is
     * handed back.
     */
    private static GalleryActivity open(boolean forEditor) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.IS_LOAD_FOR_EDITOR, forEditor);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    /** Clicks a view of the first row after a layout pass. */
    private static void clickFirstRow(GalleryActivity gallery, int id) {
        // Without a measure and layout the RecyclerView has bound no rows, so
        // findViewHolderForAdapterPosition(0) would return null.
        RecyclerView rv = gallery.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as list updates or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsBothFoldersOpensShareAndDeletesWithAndWithoutConfirm() throws IOException {
        // One file goes in the saved folder and two in the cut folder; the screen opens on the
        // saved folder, so the list has 1 entry.
        File saved = png(FileManagerHelper.getPhotoFramePath(), "saved.png");
        File cut1 = png(FileManagerHelper.getPhotoPathCutPhoto(), "cut1.png");
        File cut2 = png(FileManagerHelper.getPhotoPathCutPhoto(), "cut2.png");
        GalleryActivity gallery = open(false);
        assertEquals(1, gallery.list.size());
        // While the list has items, rlEmpty is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());

        clickFirstRow(gallery, R.id.ivPhoto);
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), share.getStringExtra("imagePath"));

        // ivChange moves the screen to the cut folder, which lists both cut files.
        gallery.findViewById(R.id.ivChange).performClick();
        assertEquals(2, gallery.list.size());

        // With confirmation on, tapping delete only opens a dialog; the list stays at 2 until the
        // dialog's positive button is pressed.
        SettingHelper.setGalleryDeleteWithoutConfirm(false);
        gallery.onDelete(null);
        clickFirstRow(gallery, R.id.viewDelete);
        assertEquals(2, gallery.list.size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.list.size());
        // Exactly one of the two cut files is gone; which one sat in row 0 depends on list order,
        // so the test compares the two flags instead of naming a file.
        assertTrue(cut1.exists() != cut2.exists());

        // With confirmation off, the tap deletes at once, the last file goes, and the empty view
        // turns VISIBLE.
        SettingHelper.setGalleryDeleteWithoutConfirm(true);
        clickFirstRow(gallery, R.id.viewDelete);
        assertFalse(cut1.exists() || cut2.exists());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rlEmpty).getVisibility());
    }

    /**
     * A real down/up pair is sent through the decor view at the centre of ivChange, so the tap
     * passes through hit testing on the laid-out window rather than calling performClick.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tapAtTheFolderIconSwitchesTheFolder() {
        GalleryActivity gallery = open(false);
        View change = gallery.findViewById(R.id.ivChange);
        int[] at = new int[2];
        change.getLocationInWindow(at);
        // The centre is the view's window location plus half its width and height.
        float x = at[0] + change.getWidth() / 2f, y = at[1] + change.getHeight() / 2f;
        View window = gallery.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cut Photo", ((TextView) gallery.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void openedForEditorHandsTheTappedFileBack() throws IOException {
        File saved = png(FileManagerHelper.getPhotoFramePath(), "saved.png");
        // The value is cleared first so that the check sees what this tap stored, not a value left
        // in the shared singleton.
        SingletonHelper.getInstance().selectedUri = null;
        GalleryActivity gallery = open(true);

        clickFirstRow(gallery, R.id.ivPhoto);
        assertEquals(Uri.parse(saved.toString()), SingletonHelper.getInstance().selectedUri);
        assertTrue(gallery.isFinishing());
    }
}
