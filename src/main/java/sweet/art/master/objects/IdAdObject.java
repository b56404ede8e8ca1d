/*
 * Holds the ad unit identifiers and ad settings for one package name, parsed from a JSON object.
 * init sets every id to an empty string, showEditorBanner to -1, both ad types to Default and
 * unofficial to 0; loadDataFromJson resets through init and then overwrites only the keys it can
 * read. OnlineConfigObject builds one per idAds entry, picks the entry whose package name matches
 * the running app, and replaces its -1 banner flag, Default ad types and too-short ids with
 * config-wide values.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

import sweet.art.master.utils.Constants;

public class IdAdObject {
    private String packageName;
    private String bannerAdMob;
    private String interstitialAdMob;
    private String rewardedVideoAdMob;
    private String nativeAdMob;
    private String nativeFAN;
    private String bannerFAN;
    private String interstitialFAN;
    private String rectangleFAN;
    /**
     * Takes 0, 1 or 2 from JSON; -1 marks it as unset, and OnlineConfigObject then copies in its
     * own config-wide value.
     */
    private int showEditorBanner;
    /**
     * Default acts as "not set": OnlineConfigObject substitutes its config-wide ad type for either
     * field that is Default or null.
     */
    private Constants.TBAOnlineConstants.AdType mainAdType, homePageAdType;
    private int unofficial;

    public IdAdObject() {
        init();
    }

    private void init() {
        nativeFAN = "";
        rectangleFAN = "";
        interstitialFAN = "";
        bannerFAN = "";
        nativeAdMob = "";
        rewardedVideoAdMob = "";
        interstitialAdMob = "";
        bannerAdMob = "";
        packageName = "";
        showEditorBanner = -1;
        mainAdType = Constants.TBAOnlineConstants.AdType.Default;
        homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
        unofficial = 0;
    }

    public void loadDataFromJson(String jsonIdAdObject) {
        init();
        try {
            // Malformed JSON throws here and the outer catch leaves all the init values in place.
            JSONObject objectJSON = new JSONObject(jsonIdAdObject);
            try {this.packageName = objectJSON.getString("packageName");} catch (Exception e) {}
            try {this.bannerAdMob = objectJSON.getString("bannerAdMob");} catch (Exception e) {}
            try {this.interstitialAdMob = objectJSON.getString("interstitialAdMob");} catch (Exception e) {}
            try {this.rewardedVideoAdMob = objectJSON.getString("rewardedVideoAdMob");} catch (Exception e) {}
            try {this.nativeAdMob = objectJSON.getString("nativeAdMob");} catch (Exception e) {}
            try {this.bannerFAN = objectJSON.getString("bannerFAN");} catch (Exception e) {}
            try {this.interstitialFAN = objectJSON.getString("interstitialFAN");} catch (Exception e) {}
            try {this.rectangleFAN = objectJSON.getString("rectangleFAN");} catch (Exception e) {}
            try {this.nativeFAN = objectJSON.getString("nativeFAN");} catch (Exception e) {}
            // The key's text must parse as an int, for example "3" gives 3; text like "abc" makes
            // parseInt throw and unofficial stays 0.
            try {this.unofficial = Integer.parseInt(objectJSON.getString("unofficial"));} catch (Exception e) {}
            try {
                String showEditorBannerStr = objectJSON.getString("showEditorBanner");
                // Only the exact strings "0", "1" and "2" are accepted; anything else, such as "3"
                // or " 1", leaves the -1 from init.
                if (showEditorBannerStr.equals("0")) {
                    this.showEditorBanner = 0;
                } else if (showEditorBannerStr.equals("1")) {
                    this.showEditorBanner = 1;
                } else if (showEditorBannerStr.equals("2")) {
                    this.showEditorBanner = 2;
                }
            } catch (Exception e) {}
            try {
                String homePageAdTypeStr = objectJSON.getString("homePageAdType");
                // Matching is a case-insensitive substring test done in this order, so "AdMob_v2"
                // gives AdMob and a value containing both "default" and "fan" gives Default; text
                // with none of the three words keeps Default.
                if (homePageAdTypeStr.toLowerCase().contains("default")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.Default;
                } else if (homePageAdTypeStr.toLowerCase().contains("admob")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.AdMob;
                } else if (homePageAdTypeStr.toLowerCase().contains("fan")) {
                    this.homePageAdType = Constants.TBAOnlineConstants.AdType.FAN;
                }
            } catch (Exception e) {}

            // Read last and outside its own try, so a missing key only ends the outer try after
            // every other key has been read, and mainAdType stays Default.
            String mainAdTypeStr = objectJSON.getString("mainAdType");
            if (mainAdTypeStr.toLowerCase().contains("default")) {
                this.mainAdType = Constants.TBAOnlineConstants.AdType.Default;
            } else if (mainAdTypeStr.toLowerCase().contains("admob")) {
                this.mainAdType = Constants.TBAOnlineConstants.AdType.AdMob;
            } else if (mainAdTypeStr.toLowerCase().contains("fan")) {
                this.mainAdType = Constants.TBAOnlineConstants.AdType.FAN;
            }
        } catch (Exception e) {
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getRewardedVideoAdMob() {
        return rewardedVideoAdMob;
    }

    public void setRewardedVideoAdMob(String rewardedVideoAdMob) {
        this.rewardedVideoAdMob = rewardedVideoAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public String getBannerFAN() {
        return bannerFAN;
    }

    public void setBannerFAN(String bannerFAN) {
        this.bannerFAN = bannerFAN;
    }

    public String getInterstitialFAN() {
        return interstitialFAN;
    }

    public void setInterstitialFAN(String interstitialFAN) {
        this.interstitialFAN = interstitialFAN;
    }

    public String getRectangleFAN() {
        return rectangleFAN;
    }

    public void setRectangleFAN(String rectangleFAN) {
        this.rectangleFAN = rectangleFAN;
    }

    public String getNativeFAN() {
        return nativeFAN;
    }

    public void setNativeFAN(String nativeFAN) {
        this.nativeFAN = nativeFAN;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }

    public Constants.TBAOnlineConstants.AdType getMainAdType() {
        return mainAdType;
    }

    public void setMainAdType(Constants.TBAOnlineConstants.AdType mainAdType) {
        this.mainAdType = mainAdType;
    }

    public Constants.TBAOnlineConstants.AdType getHomePageAdType() {
        return homePageAdType;
    }

    public void setHomePageAdType(Constants.TBAOnlineConstants.AdType homePageAdType) {
        this.homePageAdType = homePageAdType;
    }

    public int getUnofficial() {
        return unofficial;
    }
}
