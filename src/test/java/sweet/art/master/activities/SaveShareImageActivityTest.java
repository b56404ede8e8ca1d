package sweet.art.master.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
        TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        share.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
