package sweet.art.master;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Lists an assets folder as Android does: the names right in it. Robolectric's reading of the
 * packaged assets names every file below the folder instead ("1. Hearts/1.png" for "1. Hearts").
 * Set for all tests in robolectric.properties.
 */
@Implements(AssetManager.class)
public class AssetFolderShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] all = ShadowArscAssetManager10.nativeList(ptr, path);
        if (all == null) {
            return null;
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String name : all) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
