/*
 * Parses the app's remote configuration JSON into ad settings, a banned-package list, promotions,
 * an ad collection and four resource lists. loadDataFromJson resets everything through init, then
 * reads each section in its own try, so a missing or bad section keeps its init value while later
 * sections still load. getIdAdObject later picks the idAds entry whose package name equals
 * MainBaseApplication's, fills its unset fields from the config-wide values, applies the banned
 * override and caches the result until the next load. getMainAdType and getHomePageAdType read
 * through that cached object rather than the fields of the same name.
 */
package sweet.art.master.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sweet.art.master.BuildConfig;
import sweet.art.master.MainBaseApplication;
import sweet.art.master.utils.Constants;

public class OnlineConfigObject {
    /**
     * Copied from the caller's argument in loadDataFromJson, not derived from the JSON itself.
     */
    private boolean isLoadOnlineConfigSuccessful;
    /**
     * Package names for which isBannedApp returns true, which makes getIdAdObject force Banned ad
     * types.
     */
    private ArrayList<String> adByBanned;
    /**
     * Config-wide fallback only; getMainAdType returns the per-package value from getIdAdObject,
     * which takes this value when its own is Default or null.
     */
    private Constants.TBAOnlineConstants.AdType mainAdType;
    private Constants.TBAOnlineConstants.AdType homePageAdType;
    private AppAdObject homePageAppAdObject;
    private ArrayList<PromotionObject> listPromotion;
    private boolean adsCollectionEnable;
    private ArrayList<CollectionObject> adsCollection;
    /**
     * Config-wide fallback, 1 unless the JSON gives "0", "1" or "2"; copied into the chosen
     * IdAdObject when that object's own value is negative.
     */
    private int showEditorBanner;
    private boolean showAdLabel;
    private ArrayList<ResStickerObject> resStickerObjects;
    private ArrayList<ResFrameObject> resFrameObjects;
    private ArrayList<ResPatternObject> resPatternObjects;
    private ArrayList<ResFilterObject> resFilterObjects;
    private ArrayList<IdAdObject> idAds;
    /**
     * Cache for getIdAdObject; init sets it to null so that each load forces a fresh lookup on the
     * next call.
     */
    private IdAdObject idAdObject;

    public OnlineConfigObject() {
        init();
    }

    private void init(){
        adByBanned = new ArrayList<>();
        mainAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAppAdObject = new AppAdObject();
        listPromotion = new ArrayList<>();
        adsCollectionEnable = false;
        adsCollection = new ArrayList<>();
        showAdLabel = true;
        showEditorBanner = 1;
        idAds = new ArrayList<>();
        resStickerObjects = new ArrayList<>();
        resFrameObjects = new ArrayList<>();
        resPatternObjects = new ArrayList<>();
        resFilterObjects = new ArrayList<>();
        idAdObject = null;
    }

    /**
     * The JSON string and the success flag are independent: a config that fails to parse still
     * stores the flag as passed.
     */
    public void loadDataFromJson(String jsonConfigObject, boolean isLoadOnlineConfigSuccessful) {
        init();
        // Recorded before parsing, so it holds the caller's value even when the JSON throws and
        // every other field keeps its init value.
        this.isLoadOnlineConfigSuccessful = isLoadOnlineConfigSuccessful;
        try {
            JSONObject objectJSON = new JSONObject(jsonConfigObject);
            try {
                // Entries are added one at a time, so a failure partway through keeps the names
                // read before it.
                JSONArray adByBannedJS = objectJSON.getJSONArray("adByBanned");
                if (adByBannedJS != null) {
                    for (int i = 0; i < adByBannedJS.length(); i++) {
                        String str = adByBannedJS.getString(i);
                        this.adByBanned.add(str);
                    }
                }
            } catch (Exception e) {}
            try {
                String mainAdTypeStr = objectJSON.getString("mainAdType");
                // Same case-insensitive substring matching as IdAdObject: "default" is tested
                // before "admob" and "fan", and text matching none of them keeps Default.
                if (mainAdTypeStr.toLowerCase().contains("default")) {
                    this.mainAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (mainAdTypeStr.toLowerCase().contains("admob")) {
                    this.mainAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (mainAdTypeStr.toLowerCase().contains("fan")) {
                    this.mainAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception e) {}
            try {
                String homePageAdTypeStr = objectJSON.getString("homePageAdType");
                if (homePageAdTypeStr.toLowerCase().contains("default")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (homePageAdTypeStr.toLowerCase().contains("admob")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (homePageAdTypeStr.toLowerCase().contains("fan")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception e) {}
            // The nested object is passed back as text; if the key is missing, the empty
            // AppAdObject made by init stays in place.
            try {homePageAppAdObject.loadDataFromJson(objectJSON.getJSONObject("homePageAppAdObject").toString());} catch (Exception e) {}
            try {
                // The list is replaced only when "promotion" is an array. Entries whose photo
                // contains the build flavor are left out.
                JSONArray promotionLJS = objectJSON.getJSONArray("promotion");
                if (promotionLJS != null) {
                    listPromotion = new ArrayList<>();
                    // No inner try here: one entry that fails to build ends the loop and keeps
                    // only the promotions added before it.
                    for (int i = 0; i < promotionLJS.length(); i++) {
                        PromotionObject promotionObject = new PromotionObject(promotionLJS.getJSONObject(i));
                        if (!promotionObject.getPhoto().contains(BuildConfig.FLAVOR)) {
                            listPromotion.add(promotionObject);
                        }
                    }
                }
            } catch (Exception e) {}
            try {
                // If "adsCollection" is absent, no collection is added. An absent
                // "adsCollectionEnable" reads as false; an absent "showAdLabel" keeps true.
                JSONArray adsCollectionLS = objectJSON.optJSONArray("adsCollection");
                if (adsCollectionLS != null) {
                    for (int i = 0; i < adsCollectionLS.length(); i++) {
                        try {
                            CollectionObject collectionObject = new CollectionObject();
                            collectionObject.loadDataFromJson(adsCollectionLS.getJSONObject(i).toString());
                            adsCollection.add(collectionObject);
                        } catch (Exception e) {}
                    }
                }
                // parseBoolean returns true only for "true" in any letter case, so "1" or "yes"
                // give false here and for showAdLabel below.
                adsCollectionEnable = Boolean.parseBoolean(objectJSON.optString("adsCollectionEnable"));
                showAdLabel = Boolean.parseBoolean(objectJSON.getString("showAdLabel"));
            } catch (Exception e) {}
            try {
                String showEditorBannerStr = objectJSON.getString("showEditorBanner");
                if (showEditorBannerStr.equals("0")) {
                    this.showEditorBanner = 0;
                } else if (showEditorBannerStr.equals("1")) {
                    this.showEditorBanner = 1;
                } else if (showEditorBannerStr.equals("2")) {
                    this.showEditorBanner = 2;
                }
            } catch (Exception e) {}
            try {
                // Unlike promotions, each element has its own try, so a bad entry is skipped and
                // later entries still load.
                JSONArray idAdsLS = objectJSON.getJSONArray("idAds");
                if (idAdsLS != null) {
                    for (int i = 0; i < idAdsLS.length(); i++) {
                        try {
                            IdAdObject idAdObject = new IdAdObject();
                            idAdObject.loadDataFromJson(idAdsLS.getJSONObject(i).toString());
                            idAds.add(idAdObject);
                        } catch (Exception e) {}
                    }
                }
            } catch (Exception e) {

            }

            // The list is replaced only after the array is found; if getJSONObject(i) or the
            // constructor throws, earlier entries are kept and later ones dropped. The frame and
            // pattern blocks below follow the same rule.
            try {
                JSONArray resStickerArr = objectJSON.getJSONArray("resSticker");
                resStickerObjects = new ArrayList<>();
                for(int i  = 0 ;i < resStickerArr.length();i++){
                    resStickerObjects.add(new ResStickerObject(resStickerArr.getJSONObject(i)));
                }
            }catch (Exception e){

            }

            try {
                JSONArray resFrameArr = objectJSON.getJSONArray("resFrame");
                resFrameObjects = new ArrayList<>();
                for(int i  = 0 ;i < resFrameArr.length();i++){
                    resFrameObjects.add(new ResFrameObject(resFrameArr.getJSONObject(i)));
                }
            }catch (Exception e){

            }

            try {
                JSONArray resPatternArr = objectJSON.getJSONArray("resPattern");
                resPatternObjects = new ArrayList<>();
                for(int i  = 0 ;i < resPatternArr.length();i++){
                    resPatternObjects.add(new ResPatternObject(resPatternArr.getJSONObject(i)));
                }
            }catch (Exception e){

            }

            // Read last and outside its own try, so a missing "resFilter" key ends the outer try
            // with nothing skipped and leaves the empty list from init.
            JSONArray resFilterArr = objectJSON.getJSONArray("resFilter");
            resFilterObjects = new ArrayList<>();
            for(int i  = 0 ;i < resFilterArr.length();i++){
                resFilterObjects.add(new ResFilterObject(resFilterArr.getJSONObject(i)));
            }

        } catch (Exception e) {

        }
    }

    public boolean isLoadOnlineConfigSuccessful() {
        return isLoadOnlineConfigSuccessful;
    }

    /**
     * Reads from the per-package object, so the result may differ from the config-wide
     * homePageAdType field, and it is Banned for a banned package.
     */
    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return getIdAdObject().getHomePageAdType();
    }

    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return getIdAdObject().getMainAdType();
    }

    /**
     * Lazily resolves the ad settings for the running package and caches them. For example, an
     * entry with bannerAdMob "" and mainAdType Default, under a config whose mainAdType is AdMob,
     * comes back with the banner placeholder and mainAdType AdMob. The chosen idAds entry is
     * changed in place, so the list itself holds the filled values afterward.
     */
    public IdAdObject getIdAdObject() {
        if (idAdObject == null) {
            // The first entry whose package name matches wins; later duplicates for the same
            // package are never looked at.
            for(IdAdObject item: idAds) {
                if (item.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())) {
                    idAdObject = item;
                    break;
                }
            }

            // When no entry matches, a fresh IdAdObject with empty ids, -1 and Default types goes
            // through the same filling below.
            if (idAdObject == null) {
                idAdObject = new IdAdObject();
            }

            // Any AdMob id shorter than two characters, including the empty string from init, is
            // replaced with placeholder text.
            if (idAdObject.getBannerAdMob() == null || idAdObject.getBannerAdMob().length() < 2) {
                idAdObject.setBannerAdMob("YOUR_ADMOB_BANNER_ID");
            }
            if (idAdObject.getInterstitialAdMob() == null || idAdObject.getInterstitialAdMob().length() < 2) {
                idAdObject.setInterstitialAdMob("YOUR_ADMOB_INTERSTITIAL_ID");
            }
            if (idAdObject.getRewardedVideoAdMob() == null || idAdObject.getRewardedVideoAdMob().length() < 2) {
                idAdObject.setRewardedVideoAdMob("YOUR_ADMOB_REWARDED_VIDEO_ID");
            }
            if (idAdObject.getNativeAdMob() == null || idAdObject.getNativeAdMob().length() < 2) {
                idAdObject.setNativeAdMob("YOUR_ADMOB_NATIVE_ID");
            }

            // FAN ids shorter than two characters are normalised to the empty string, so a
            // one-character id such as "x" becomes "".
            if (idAdObject.getBannerFAN() == null || idAdObject.getBannerFAN().length() < 2) {
                idAdObject.setBannerFAN("");
            }
            if (idAdObject.getInterstitialFAN() == null || idAdObject.getInterstitialFAN().length() < 2) {
                idAdObject.setInterstitialFAN("");
            }
            if (idAdObject.getRectangleFAN() == null || idAdObject.getRectangleFAN().length() < 2) {
                idAdObject.setRectangleFAN("");
            }
            if (idAdObject.getNativeFAN() == null || idAdObject.getNativeFAN().length() < 2) {
                idAdObject.setNativeFAN("");
            }
            // A negative flag, such as the -1 from init, takes the config-wide showEditorBanner
            // value.
            if (idAdObject.getShowEditorBanner() < 0) {
                idAdObject.setShowEditorBanner(this.showEditorBanner);
            }
            // Default or null takes the config-wide type, which may itself still be Default when
            // the top-level key is absent.
            if (idAdObject.getHomePageAdType() == null || idAdObject.getHomePageAdType() == Constants.TBAOnlineConstants.AdType.Default) {
                idAdObject.setHomePageAdType(this.homePageAdType);
            }
            if (idAdObject.getMainAdType() == null || idAdObject.getMainAdType() == Constants.TBAOnlineConstants.AdType.Default) {
                idAdObject.setMainAdType(this.mainAdType);
            }
            if (idAdObject.getShowEditorBanner() == -1) {//not set
                idAdObject.setShowEditorBanner(this.showEditorBanner);
            }

            // Applied last so the ban overrides every value set above, including types and the
            // banner flag read from the matching idAds entry.
            if (isBannedApp()) {
                idAdObject.setHomePageAdType(Constants.TBAOnlineConstants.AdType.Banned);
                idAdObject.setMainAdType(Constants.TBAOnlineConstants.AdType.Banned);
                idAdObject.setShowEditorBanner(0);
            }
        }
        return idAdObject;
    }

    /**
     * Exact, case-sensitive comparison of each banned name with the running app's package name; an
     * empty list always gives false.
     */
    public boolean isBannedApp() {
        for (String item : adByBanned) {
            if (item.equals(MainBaseApplication.getInstance().getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<PromotionObject> getListPromotion() {
        return listPromotion;
    }

    public ArrayList<CollectionObject> getAdsCollection() {
        return adsCollection;
    }

    public ArrayList<ResStickerObject> getResStickerObjects() {
        return resStickerObjects;
    }

    public ArrayList<ResFrameObject> getResFrameObjects() {
        return resFrameObjects;
    }

    public ArrayList<ResPatternObject> getResPatternObjects() {
        return resPatternObjects;
    }

    public ArrayList<ResFilterObject> getResFilterObjects() {
        return resFilterObjects;
    }

    public boolean isAdsCollectionEnable() {
        return adsCollectionEnable;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
