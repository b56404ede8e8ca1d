package sweet.art.master.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A banner of the home screen. The key says what a tap opens: a web link, or the id of a filter
 * or sticker pack.
 */
public class PromotionObject {
    private String photo;
    private String title;
    private String subTitle;
    private String key;

    public PromotionObject(JSONObject obj) throws JSONException {
        photo = obj.getString("photo");
        title = obj.optString("title");
        subTitle = obj.optString("subTitle");
        key = obj.optString("key");
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getKey() {
        return key;
    }
}
