package sweet.art.master.objects;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * A pack of the online shop: its images are shown from demo + 1 .. demo + size before download and
 * come in the zip, whose top folder is named by the id.
 */
public abstract class ResObject {
    private String id;
    private String displayName;
    private int size;
    private int color;
    private String cover;
    private String demo;
    private String zip;

    /**
     * A missing key keeps its default: empty text, size 0, a white background.
     */
    public ResObject(JSONObject obj) {
        id = obj.optString("id");
        displayName = obj.optString("name");
        size = obj.optInt("size");
        try {
            color = Color.parseColor(obj.optString("color"));
        } catch (Exception e) {
            color = Color.WHITE;
        }
        cover = obj.optString("cover");
        demo = obj.optString("demo");
        zip = obj.optString("zip");
    }

    public abstract String getTypeName();

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getSize() {
        return size;
    }

    public int getColor() {
        return color;
    }

    public String getCover() {
        return cover;
    }

    public String getDemo() {
        return demo;
    }

    public String getZip() {
        return zip;
    }
}
