/*
 * Robolectric test of SettingActivity's check boxes. For each of three boxes it opens a fresh
 * screen and clicks the box, then expects the matching SettingHelper getter to return true. A
 * second fresh screen must then show that box checked, which proves the value outlives the first
 * activity.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import sweet.art.master.R;
import sweet.art.master.helpers.SettingHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void eachToggledBoxIsSavedAndCheckedInANewScreen() {
        int[] boxes = {R.id.cbLoadFromGallery, R.id.cbCropBeforeCut, R.id.cbGalleryDeleteWithoutConfirm};
        // The order matches boxes, so index i pairs a box id with its getter.
        BooleanSupplier[] settings = {SettingHelper::isLoadFromGallery, SettingHelper::isCropPhotoCut,
                SettingHelper::isGalleryDeleteWithoutConfirm};
        for (int i = 0; i < boxes.length; i++) {
            SettingActivity first = Robolectric.buildActivity(SettingActivity.class).setup().get();
            first.findViewById(boxes[i]).performClick();
            assertTrue(settings[i].getAsBoolean());

            SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertTrue(((CheckBox) again.findViewById(boxes[i])).isChecked());
        }
    }
}
