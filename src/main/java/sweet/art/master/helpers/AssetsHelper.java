/*
 * Lists and decodes files bundled in the APK's assets, turning read failures into empty lists or
 * null bitmaps.
 */
package sweet.art.master.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AssetsHelper {

    /**
     * Returns assetsDir + "/" + entry for each direct child, e.g. "frames" with "a.png" gives
     * "frames/a.png"; on error it returns an empty list.
     */
    public static ArrayList<String> getListFilesAndFolders(Context context, String assetsDir) {
        ArrayList<String> files = new ArrayList<>();
        AssetManager mg = context.getAssets();
        try {
            for (String dirItem : mg.list(assetsDir)) {
                files.add(assetsDir + "/" + dirItem);
            }
        } catch (Exception e) {
        }
        return files;
    }

    /**
     * Returns null for a null name, an unreadable asset, or data that BitmapFactory cannot decode.
     */
    public static Bitmap getBitmapFromAsset(Context context, String name) {
        if(name == null) return null;
        AssetManager assetManager = context.getAssets();

        Bitmap bitmap = null;
        try (InputStream istr = assetManager.open(name)) {
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            // handle exception
            e.printStackTrace();
        }

        return bitmap;
    }
}
