/*
 * Holds eight string fields describing one app entry read from JSON; OnlineConfigObject fills one
 * from its homePageAppAdObject key. loadDataFromJson first resets every field through init and
 * then copies whichever keys it can read, so each field is either the JSON value or an empty
 * string. Setters and getters expose the fields afterward without checks.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class AppAdObject {
    private String appId;
    private String appName;
    private String appUrl;
    private String description;
    private String featureUrl;
    private String iconUrl;
    private String link;
    private String pubName;

    public AppAdObject() {
        init();
    }

    /**
     * Resets all eight fields to empty strings, so getters return "" rather than null after
     * construction or a failed load, unless a setter has stored null.
     */
    private void init() {
        this.link = "";
        this.featureUrl = "";
        this.iconUrl = "";
        this.appUrl = "";
        this.appId = "";
        this.description = "";
        this.pubName = "";
        this.appName = "";
    }

    public void loadDataFromJson(String jsonAppAdObject) {
        // Reset first so a second load does not keep values left over from an earlier JSON string.
        init();
        try {
            // Malformed JSON throws here and the outer catch leaves every field empty.
            JSONObject objectJSON = new JSONObject(jsonAppAdObject);
            // Each key is read in its own try, so a missing key leaves only that field empty and
            // reading goes on with the next key.
            try {this.appId = objectJSON.getString("appId");} catch (Exception e) {}
            try {this.appName = objectJSON.getString("appName");} catch (Exception e) {}
            try {this.appUrl = objectJSON.getString("appUrl");} catch (Exception e) {}
            try {this.featureUrl = objectJSON.getString("featureUrl");} catch (Exception e) {}
            try {this.iconUrl = objectJSON.getString("iconUrl");} catch (Exception e) {}
            try {this.pubName = objectJSON.getString("pubName");} catch (Exception e) {}
            try {this.link = objectJSON.getString("link");} catch (Exception e) {}
            // Read outside a per-key try; because it is the last read, a missing key only ends the
            // outer try with nothing left to do, which gives the same result as the guarded keys.
            this.description = objectJSON.getString("description");
        } catch (Exception e) {
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPubName() {
        return pubName;
    }

    public void setPubName(String pubName) {
        this.pubName = pubName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
