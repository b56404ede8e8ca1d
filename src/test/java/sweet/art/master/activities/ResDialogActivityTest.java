/*
 * Robolectric tests of the pack dialog, which downloads a resource pack after a rewarded-video
 * wait and then offers to use it. startDownload opens the dialog for a pack stored in
 * SingletonHelper, taps its button and advances the main looper past the wait. The tests then
 * check the pack folder on disk, the refusal of an archive with an entry outside its folder served
 * by a local HttpServer, an empty permission result, and use from the sticker shop.
 * downloadedStickerPack lays a pack's files on disk so that the dialog finds it already
 * downloaded.
 */
package sweet.art.master.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sweet.art.master.R;
import sweet.art.master.TestApp;
import sweet.art.master.helpers.FileManagerHelper;
import sweet.art.master.helpers.ResourceHelper;
import sweet.art.master.helpers.SingletonHelper;
import sweet.art.master.objects.ResObject;
import sweet.art.master.objects.ResStickerObject;

@RunWith(RobolectricTestRunner.class)
public class ResDialogActivityTest {
    /**
     * The Robolectric application of the current test, read when each test instance is made.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the pack's dialog, taps its button and lets the wait for the rewarded video run out. */
    private TextView startDownload(ResObject pack) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SingletonHelper.getInstance().selectedResObject = pack;
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        TextView button = dialog.findViewById(R.id.btAction);
        // The button text goes from WHAT A VIDEO TO GET to LOADING.. on the tap, and later to USE
        // once the pack is on disk.
        assertEquals("WHAT A VIDEO TO GET", button.getText().toString());
        button.performClick();
        assertEquals("LOADING..", button.getText().toString());
        // 3100 ms of main-looper time passes at once, and nothing really sleeps.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        return button;
    }

    @Test
    public void downloadLeavesThePackInItsTypeFolderAndOffersUse() {
        ResObject pack = TestApp.awaitOnlineConfig().getResStickerObjects().get(0);
        TextView button = startDownload(pack);
        // The test polls because the download finishes later than the tap.
        TestApp.waitFor(() -> button.getText().toString().equals("USE"));
        // checkResourceAvailable answers 1 for the present pack, and the type folder holds only a
        // folder named after the pack id.
        assertEquals(1, ResourceHelper.checkResourceAvailable(app, pack));
        assertArrayEquals(new String[]{pack.getId()}, FileManagerHelper.getResourcePath(app, pack.getTypeName()).list());
    }

    @Test
    public void archiveWithAnEntryOutsideItsFolderIsRefused() throws Exception {
        // The archive has one normal entry under evil/ and one named ../evil.png, which resolves
        // above the folder it is unpacked into; both entries are empty.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("evil/1.png"));
            out.putNextEntry(new ZipEntry("../evil.png"));
        }
        // Port 0 makes the system choose a free port, which is read back from getAddress, and
        // backlog 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/evil.zip", exchange -> {
            // The content length is the archive's exact size, so the client reads the whole body.
            exchange.sendResponseHeaders(200, zip.size());
            exchange.getResponseBody().write(zip.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/evil.zip";
            // The pack is built from JSON with id evil, size 1 and the local zip URL.
            TextView button = startDownload(new ResStickerObject(new JSONObject().put("id", "evil").put("size", 1).put("zip", url)));
            // The toast shows that the download stopped on the bad entry, and the button must not
            // reach USE.
            TestApp.waitFor(() -> "Download error: Invalid archive entry".equals(ShadowToast.getTextOfLatestToast()));
            assertNotEquals("USE", button.getText().toString());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        // The sticker type folder must hold nothing, not even a partial evil folder, and no
        // evil.png may appear in its parent.
        File types = FileManagerHelper.getResourcePath(app, ResStickerObject.getTypeNameStatic());
        assertEquals(0, types.list().length);
        assertFalse(new File(types.getParentFile(), "evil.png").exists());
    }

    @Test
    public void anInterruptedPermissionRequestWithNoAnswerStartsNoDownload() {
        SingletonHelper.getInstance().selectedResObject = TestApp.awaitOnlineConfig().getResStickerObjects().get(0);
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();
        // The button keeps its first text after the empty permission result, so no download began.
        dialog.onRequestPermissionsResult(dialog.PERMISSION, new String[0], new int[0]);
        assertEquals("WHAT A VIDEO TO GET", ((TextView) dialog.findViewById(R.id.btAction)).getText().toString());
    }

    /** The config's first sticker pack, with its images laid on disk as its download leaves them. */
    static ResObject downloadedStickerPack() throws IOException {
        // Creates empty files 1.png up to the pack's size in its data folder; with a size of 0 the
        // loop makes no files, but the folder still exists.
        ResObject pack = TestApp.awaitOnlineConfig().getResStickerObjects().get(0);
        File data = new File(ResourceHelper.getResourcePath(RuntimeEnvironment.getApplication(), pack), "data");
        data.mkdirs();
        for (int i = 1; i <= pack.getSize(); i++) {
            new File(data, i + ".png").createNewFile();
        }
        return pack;
    }

    @Test
    public void useFromTheStickerShopStoresStickerModeAndCloses() throws Exception {
        ResObject pack = downloadedStickerPack();
        SingletonHelper.getInstance().isShopStickerAction = true;
        // stickerMode is nulled first, so the value checked comes from this tap: a slash followed
        // by the pack id.
        SingletonHelper.getInstance().stickerMode = null;
        SingletonHelper.getInstance().selectedResObject = pack;
        ResDialogActivity dialog = Robolectric.buildActivity(ResDialogActivity.class).setup().get();

        dialog.findViewById(R.id.btAction).performClick();
        assertEquals("/" + pack.getId(), SingletonHelper.getInstance().stickerMode);
        assertTrue(dialog.isFinishing());
    }
}
