package sweet.art.master.helpers;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class DataUtils {
    public static ArrayList<String> loadStickersDemo(Context context){
        ArrayList<String> uriList = new ArrayList<>();

        AssetManager assetManager = context.getResources().getAssets();

        try {
            String[] files = assetManager.list("home/stickers_demo");
            if (files != null) for (String file : files) {
                uriList.add("file:///android_asset/home/stickers_demo/" + file);
            }
        } catch (Exception ex) {
        }
        return uriList;
    }

    public static ArrayList<String> getListFont(Context context) {
        ArrayList<String> uriList = new ArrayList<>();

        AssetManager assetManager = context.getResources().getAssets();

        try {
            String[] files = assetManager.list("fonts");
            if (files != null) for (String file : files) {
                // Only the name is stored; callers must prefix "fonts/" to open the file.
                uriList.add(file);
            }
        } catch (IOException ex) {
        }
        return uriList;
    }

}
