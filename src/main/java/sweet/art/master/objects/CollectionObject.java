/*
 * Holds a link URL, photo URL and text for one entry of the config's adsCollection list;
 * loadDataFromJson resets all three to empty strings and then copies whichever keys it can read.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class CollectionObject {
    private String linkUrl;
    private String photoUrl;
    private String text;

    public CollectionObject() {
        init();
    }

    private void init() {
        text = "";
        photoUrl = "";
        linkUrl = "";
    }

    public void loadDataFromJson(String jsonCollectionObject) {
        init();
        try {
            JSONObject objectJSON = new JSONObject(jsonCollectionObject);
            try {this.linkUrl = objectJSON.getString("linkUrl");} catch (Exception e) {}
            try {this.photoUrl = objectJSON.getString("photoUrl");} catch (Exception e) {}
            // Read last without its own try, so a missing key ends the outer try after the two
            // URLs are read and leaves text as "".
            this.text = objectJSON.getString("text");
        } catch (Exception e) {
        }
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getText() {
        return text;
    }
}
