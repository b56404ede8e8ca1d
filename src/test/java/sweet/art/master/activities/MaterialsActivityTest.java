/*
 * Robolectric tests of the materials screen, which lists downloaded resource packs by name, type
 * and size and can delete them. The first test lays a one-file pack on disk, checks its row text,
 * then checks that deleting removes the folder and shows the not-found view. The second passes an
 * empty permission result and checks that the screen stays open.
 */
package sweet.art.master.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import sweet.art.master.R;
import sweet.art.master.helpers.FileManagerHelper;

@RunWith(RobolectricTestRunner.class)
public class MaterialsActivityTest {

    @Test
    public void listsADownloadedPackAndItsDeleteRemovesTheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pack = new File(FileManagerHelper.getResourcePath(app, "Patterns"), "pattern_dots");
        pack.mkdirs();
        // A 3000-byte file of zeros gives the pack a known size; formatShortFileSize renders it in
        // the same units the screen shows.
        Files.write(new File(pack, "1.png").toPath(), new byte[3000]);

        MaterialsActivity materials = Robolectric.buildActivity(MaterialsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = materials.findViewById(R.id.recyclerViewMaterials);
        View notFound = materials.findViewById(R.id.viewNotFound);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notFound.getVisibility());
        View row = list.getChildAt(0);
        // The folder name pattern_dots appears as "pattern dots"; joining the three texts lets one
        // assertion check all of them.
        assertEquals("pattern dots Patterns " + Formatter.formatShortFileSize(app, 3000), text(row, R.id.tvName) + " " + text(row, R.id.tvType) + " " + text(row, R.id.tvSize));

        row.findViewById(R.id.tvDelete).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(pack.exists());
        assertEquals(View.VISIBLE, notFound.getVisibility());
    }

    @Test
    public void anInterruptedPermissionRequestWithNoAnswerLeavesTheScreenOpen() {
        MaterialsActivity materials = Robolectric.buildActivity(MaterialsActivity.class).setup().get();
        // The platform sends empty arrays when a permission request is interrupted; the screen
        // must neither fail nor finish on them.
        materials.onRequestPermissionsResult(materials.PERMISSION, new String[0], new int[0]);
        assertFalse(materials.isFinishing());
    }

    /**
     * Reads a TextView's text from the row by id; a view of another type would throw
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
