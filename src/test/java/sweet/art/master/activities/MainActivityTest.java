/*
 * Robolectric tests of the home screen. They cover the promotions and sticker pagers filled from
 * the online config, the mode buttons that ask for a photo and then start the matching screen, the
 * camera button, repeated use of a downloaded pack, and the drawer's settings row. SettingHelper's
 * gallery setting decides whether a photo request goes to GalleryActivity or to the system picker.
 * Each test feeds the answer back through receiveResult or by running the gallery itself.
 * clickAction finds an action by its label, and the nested provider answers the media store call
 * on the camera path.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.SettingHelper;
import sweet.art.master.helpers.SingletonHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks every child whose text equals title, casting each child to TextView first; with no
     * match nothing is clicked, and the next getNextStartedActivity returns null.
     */
    static void clickAction(MainActivity home, String title) {
        ViewGroup actions = home.binding.viewContainerMainAction;
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (((TextView) actions.getChildAt(i)).getText().toString().equals(title)) {
                actions.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void homeShowsThePromotionsCollectionAndHouseAdOfTheConfig() {
        // Waits for the online config first, so the counts below come from it.
        TestApp.awaitOnlineConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted to the main looper before the pager counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, home.binding.vpTopPromotion.getAdapter().getCount());
        // Two collection entries, two filter packs and the four demo stickers.
        assertEquals(8, home.binding.vpStickers.getAdapter().getCount());
        assertEquals("House App", home.binding.tvHeadline.getText().toString());
        assertEquals(View.GONE, home.binding.viewSponsored.getVisibility());
    }

    @Test
    public void modeButtonPicksFromTheOwnGalleryThenOpensItsScreenOnThePhoto() throws Exception {
        // With gallery loading on, the Editor action opens the app's own GalleryActivity instead
        // of the system picker.
        SettingHelper.setLoadFromGallery(true);
        // The photo goes in the saved-photo folder, which the gallery shows first, so row 0 is
        // this file.
        File photo = TestApp.writePhoto(new File(FileManagerHelper.getPhotoFramePath(), "photo.png"), 40, 40, Color.RED, Color.BLUE);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

        clickAction(home.get(), "Editor");
        Intent pick = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // Home is paused while the gallery runs and resumed after the gallery finishes, and the
        // editor intent is only looked for after resume.
        home.pause();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = gallery.findViewById(R.id.rv);
        // The gallery was built from home's intent, so it runs in editor mode and the tap hands
        // the file back instead of sharing it.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPhoto).performClick();
        assertTrue(gallery.isFinishing());
        home.resume();

        Intent editor = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // Paths are compared because the gallery hands back Uri.parse of a plain path, which has
        // no scheme.
        assertEquals(photo.getPath(), editor.getData().getPath());
    }

    @Test
    public void systemPickerAndCameraAnswersOpenTheirScreens() {
        SettingHelper.setLoadFromGallery(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        clickAction(home, "Mirror");
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Any content Uri works here; home passes it unchanged as the mirror screen's data.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick, MainActivity.RESULT_OK, new Intent().setData(picked));
        Intent mirror = shadowOf(home).getNextStartedActivity();
        assertEquals(MirrorImageActivity.class.getName(), mirror.getComponent().getClassName());
        assertEquals(picked, mirror.getData());

        // The provider is registered under the authority "media" before the camera click, because
        // the camera path calls it to convert the temp file Uri.
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        home.binding.cameraView.performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        // The capture intent writes into getUriTempFile, and RESULT_OK with null data then opens
        // the editor on that same Uri.
        assertEquals(FileManagerHelper.getUriTempFile(), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(home).receiveResult(capture, MainActivity.RESULT_OK, null);
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(FileManagerHelper.getUriTempFile(), editor.getData());
    }

    /**
     * Each pass taps the dialog's action for a downloaded pack, which asks home for a photo, and
     * then cancels the pick. If the cancel left state behind, the second pass would start nothing,
     * and assertNotNull would fail with the pass number in its message.
     */
    @Test
    public void cancelledPickAfterAPacksUseLetsTheNextUseAskForAPhotoAgain() throws Exception {
        SettingHelper.setLoadFromGallery(false);
        // With the sticker-shop flag off and the pack's files on disk, the dialog's button uses
        // the pack instead of downloading it.
        SingletonHelper.getInstance().isShopStickerAction = false;
        SingletonHelper.getInstance().selectedResObject = ResDialogActivityTest.downloadedStickerPack();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        for (int use = 1; use <= 2; use++) {
            Robolectric.buildActivity(ResDialogActivity.class).setup().get().findViewById(R.id.btAction).performClick();
            Intent pick = shadowOf(home.get()).getNextStartedActivity();
            assertNotNull("picker asked for by USE " + use, pick);
            home.pause();
            shadowOf(home.get()).receiveResult(pick, MainActivity.RESULT_CANCELED, null);
            home.resume();
        }
    }

    @Test
    public void drawerSettingsRowOpensSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        // performClick calls the row's listener even while the drawer is closed.
        home.findViewById(R.id.llSetting).performClick();

        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The device's media store, which the platform asks to turn the camera's file Uri into a content
     * Uri; Robolectric has none. It answers with the file Uri itself.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Whatever method is named, the answer carries EXTRA_STREAM as a file Uri built from arg,
         * so arg must be a file path.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return answer;
        }

        /**
         * Returning true marks the provider as loaded, so building it succeeds.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The camera path does not use the remaining operations, and they answer null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
