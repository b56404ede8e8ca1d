package sweet.art.master.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import sweet.art.master.activities.SafetyActivity;
import sweet.art.master.objects.OnlineConfigObject;
import sweet.art.master.objects.ResObject;
import sweet.art.master.utils.Constants;

/**
 * State shared by the screens: the online config, the open screens, and what one screen hands to
 * another (the picked photo, the chosen pack, and the shop round trips' flags and results).
 */
public class SingletonHelper {
    private static SingletonHelper instance;

    public Context context;
    private OnlineConfigObject onlineConfig;

    public Activity activityMain;
    public Activity activityEditor;
    public Activity activityMirror;
    public Activity activityGallery;
    public SafetyActivity activitySafety;

    public Uri selectedUri;
    public ResObject selectedResObject;
    public ArrayList<String> listStickerDemo = new ArrayList<>();

    public boolean isShopStickerAction;
    public boolean isShopFilterAction;
    public boolean isShopFrameAction;
    public boolean isShopPatternAction;
    public boolean isShopPatternActionHome;
    public String stickerMode;
    public String filterMode;
    public String frameMode;
    public String patternMode;

    public static SingletonHelper getInstance() {
        if (instance == null) {
            instance = new SingletonHelper();
        }
        return instance;
    }

    /**
     * Until a download succeeds, this is the config saved by the last one.
     */
    public OnlineConfigObject getOnlineConfig() {
        if (onlineConfig == null) {
            onlineConfig = new OnlineConfigObject();
            onlineConfig.loadDataFromJson(PreferenceHelper.getString(context, Constants.TBA_ONLINE_SAVED, ""), false);
        }
        return onlineConfig;
    }
}
