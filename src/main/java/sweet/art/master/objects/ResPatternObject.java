/*
 * A shop pack of the pattern type: ResObject parses its JSON, and this class supplies only the
 * type name.
 */
package sweet.art.master.objects;

import org.json.JSONObject;

/**
 * Resource entry whose type label is "Patterns".
 */
public class ResPatternObject extends ResObject {
    public ResPatternObject(JSONObject obj) {
        super(obj);
    }

    /**
     * This name is the folder that downloaded pattern packs are unzipped into.
     */
    @Override
    public String getTypeName() {
        return getTypeNameStatic();
    }

    public static String getTypeNameStatic() {
        return "Patterns";
    }

}
