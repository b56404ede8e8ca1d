/*
 * Opens the editor on a two-colour photo before each test, then drives its sticker, frame and text
 * tools, checking the saved file, view positions and what comes back from the shop and text
 * screens. The controller is kept so a test can pause, resume or recreate the same editor to
 * imitate a return from another screen. The shop flags on the singleton outlive each test and are
 * cleared in openEditor. settle advances the main looper so posted work runs after each action.
 */
package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.BitmapHelper;
import sweet.art.master.helpers.DataUtils;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ImageHelper;
import sweet.art.master.helpers.SingletonHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorActivityTest {
    /**
     * Kept beside the activity for pause, resume and recreate. After a recreate, editor must be
     * pointed at the new instance.
     */
    ActivityController<EditorActivity> controller;
    EditorActivity editor;

    /** Opens the editor on a 300x200 photo, red on the left and blue on the right. */
    @Before
    public void openEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SingletonHelper.getInstance().isShopStickerAction = false;
        SingletonHelper.getInstance().isShopFrameAction = false;
        File photo = TestApp.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png"), 300, 200, Color.RED, Color.BLUE);
        // The photo goes in as the intent's data URI, and setup takes the editor through create,
        // start, resume and visible.
        controller = Robolectric.buildActivity(EditorActivity.class, new Intent().setData(Uri.fromFile(photo))).setup();
        editor = controller.get();
        TestApp.waitFor(() -> editor.binding.ivPhoto.getDrawable() != null);
        settle();
    }

    static void settle() {
        // Using 100 ms of looper time rather than a plain idle lets short delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }

    @Test
    public void bundledStickerLandsOnThePhotoIsDraggedAndIsInTheFileTheShareScreenOpens() {
        RecyclerView grid = editor.binding.vpSticker.findViewById(R.id.rv);
        // Clicks the first sticker of the shown page. The view holder is null if the grid has not
        // laid out that item.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();

        click(editor, "Save");
        TestApp.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveShareImageActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imagePath"));
        assertTrue(saved.exists());
        Bitmap image = BitmapHelper.getBitmapFromUri(editor, Uri.fromFile(saved));
        // Right of the centre the photo is blue; the sticker there is not.
        int onSticker = image.getPixel(image.getWidth() * 3 / 5, image.getHeight() / 2);
        assertTrue(Color.red(onSticker) > 100 || Color.green(onSticker) > 100);
        // Four pixels from the right edge is still plain photo, so blue there shows that the
        // sticker did not cover the whole image.
        assertTrue(Color.blue(image.getPixel(image.getWidth() - 4, image.getHeight() / 2)) > 200);

        // Index 2 assumes that two children sit in the photo layout before any sticker is added.
        // The text test relies on the same index.
        View sticker = editor.binding.rlPhoto.getChildAt(2);
        // Pressing down at (10,10) and moving to (40,10) is a 30 px drag to the right, so
        // translationX should grow by 30.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 10, 0));
        assertEquals(30, sticker.getTranslationX(), 0.1);
    }

    @Test
    public void stickersShowAgainAfterTheEditorIsRecreated() {
        // recreate destroys the editor and builds a new one, and the new instance must fill the
        // sticker grid again by itself.
        editor = controller.recreate().get();
        settle();
        RecyclerView grid = editor.binding.vpSticker.findViewById(R.id.rv);
        assertTrue(grid.getAdapter().getItemCount() > 0);
    }

    @Test
    public void stickerPackDownloadedThroughTheShopIsSelectedOnReturn() throws Exception {
        editor.binding.vpSticker.setCurrentItem(1);
        click(editor, "Shop");
        Intent shop = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(ShopActivity.PAGE_STICKER, shop.getIntExtra(ShopActivity.FOCUS_PAGE, -1));
        assertTrue(SingletonHelper.getInstance().isShopStickerAction);
        // Pausing imitates leaving for the shop, so the pack file and stickerMode below are in
        // place before the editor resumes.
        controller.pause();

        // The download, and the pack dialog's USE.
        TestApp.writePhoto(new File(FileManagerHelper.getResourcePath(editor, "Stickers"), "sticker_party/data/1.png"), 96, 96, Color.RED, Color.BLUE);
        SingletonHelper.getInstance().stickerMode = "/sticker_party";
        controller.resume();
        settle();

        int page = editor.binding.vpSticker.getCurrentItem();
        // The expected title is the pack folder name, sticker_party, with its underscore shown as
        // a space.
        assertEquals("sticker party", editor.stickerPagerAdapter.getPageTitle(page));
        // The tab bar must follow the pager to the same page.
        assertEquals(page, editor.binding.tabSticker.getSelectedTabPosition());
        // The flag that Shop set must be cleared by the resume.
        assertFalse(SingletonHelper.getInstance().isShopStickerAction);
    }

    @Test
    public void frameThenNoFrameLeavesThePhotoAsItWas() {
        click(editor, "Frames");
        // The photo layout is drawn to a bitmap after the Frames tab opens, to compare against
        // later.
        Bitmap plain = ImageHelper.loadBitmapFromView(editor.binding.rlPhoto);

        pickFrame(1);
        assertFalse(plain.sameAs(ImageHelper.loadBitmapFromView(editor.binding.rlPhoto)));
        // Row 0 is the no-frame entry. After picking it, sameAs must find the photo identical,
        // pixel for pixel, to how it looked before any frame.
        pickFrame(0);
        assertTrue(plain.sameAs(ImageHelper.loadBitmapFromView(editor.binding.rlPhoto)));
    }

    @Test
    public void framesOfTheDownloadedPackAreListedWithTheirImageAndName() throws Exception {
        // One frame image is written into a frame_gold folder, and the frame mode is set to that
        // folder with the shop flag on.
        File frame = TestApp.writePhoto(new File(FileManagerHelper.getResourcePath(editor, "Frames"), "frame_gold/1.png"), 50, 50, Color.RED, Color.BLUE);
        SingletonHelper.getInstance().isShopFrameAction = true;
        SingletonHelper.getInstance().frameMode = frame.getParent();
        // Pausing and then resuming runs the editor's return path with these values in place.
        controller.pause().resume();
        settle();

        assertEquals(View.VISIBLE, editor.binding.rvFrames.getVisibility());
        // Row 3 is expected to be the new frame, so three rows come before it.
        View row = editor.binding.rvFrames.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("1.png", ((TextView) row.findViewById(R.id.frameName)).getText().toString());
        // The icon loads later, so the test waits for its drawable before clicking the row.
        TestApp.waitFor(() -> ((ImageView) row.findViewById(R.id.frameIcon)).getDrawable() != null);
        row.performClick();
        assertNotNull(editor.binding.ivFrame.getDrawable());
    }

    void pickFrame(int position) {
        editor.binding.rvFrames.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void textTypedInTextActivityComesBackWithItsFontOntoThePhoto() {
        click(editor, "Text");
        // Text is started for a result, so the request is kept to answer it later.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request).setup().get();
        text.binding.etText.setText("Hello");
        // The font at index 1 must come back as the same entry of DataUtils.getListFont, so the
        // result carries the font's value and not its position.
        text.binding.spFont.setSelection(1);
        click(text, "Done");

        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Intent result = shadowOf(text).getResultIntent();
        assertEquals("Hello", result.getStringExtra(TextActivity.EXTRA_TEXT));
        assertEquals(DataUtils.getListFont(text).get(1), result.getStringExtra(TextActivity.EXTRA_FONT));

        // The editor gets TextActivity's own result intent, and the text then appears as child 2
        // of the photo layout.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Hello", ((TextView) editor.binding.rlPhoto.getChildAt(2)).getText().toString());
    }
}
