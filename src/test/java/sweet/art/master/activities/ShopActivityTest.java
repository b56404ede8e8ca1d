/*
 * Robolectric test of ShopActivity's pages and menu. For each page index below
 * ShopActivity.PAGE_SIZE, it opens the shop on that page through the FOCUS_PAGE extra and expects
 * the tab strip hidden. It checks that the page's list shows two packs, with the second pack's
 * name and an icon. Tapping that card must start ResDialogActivity and store the pack in
 * SingletonHelper's selectedResObject. A shop opened without the extra shows its tabs, and its
 * my-materials menu item starts MaterialsActivity.
 */
package sweet.art.master.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.OnlineConfigObject;
import sweet.art.master.objects.ResObject;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @Test
    public void eachPageListsItsPacksThatOpenTheDialogAndTheMenuOpensMaterials() {
        OnlineConfigObject config = TestApp.awaitOnlineConfig();
        // Both packs and lists are in page order (sticker, pattern, frame, filter), so the loop
        // reads each at the page number.
        List<List<? extends ResObject>> packs = Arrays.asList(config.getResStickerObjects(), config.getResPatternObjects(), config.getResFrameObjects(), config.getResFilterObjects());
        int[] lists = {R.id.recyclerViewStickerShop, R.id.recyclerViewPatternShop, R.id.recyclerViewFrameShop, R.id.recyclerViewFilterShop};
        for (int page = 0; page < ShopActivity.PAGE_SIZE; page++) {
            ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra(ShopActivity.FOCUS_PAGE, page)).setup().get();
            // This runs the work posted to the main looper before the list's children are read
            // through getChildAt(1).
            shadowOf(getMainLooper()).idle();
            assertEquals(View.GONE, shop.findViewById(R.id.tabs).getVisibility());
            RecyclerView list = shop.findViewById(lists[page]);
            assertEquals(2, list.getAdapter().getItemCount());
            View card = list.getChildAt(1);
            assertEquals(packs.get(page).get(1).getDisplayName(), ((TextView) card.findViewById(R.id.name)).getText().toString());
            TestApp.waitFor(() -> ((ImageView) card.findViewById(R.id.icon)).getDrawable() != null);

            card.findViewById(R.id.container).performClick();
            assertEquals(ResDialogActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
            assertSame(packs.get(page).get(1), SingletonHelper.getInstance().selectedResObject);
        }
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals(View.VISIBLE, shop.findViewById(R.id.tabs).getVisibility());
        shadowOf(shop).clickMenuItem(R.id.action_my_materials);
        assertEquals(MaterialsActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }
}
