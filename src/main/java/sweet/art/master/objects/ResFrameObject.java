/*
 * ResObject subtype built from a JSON object whose instance and static type names are both
 * "Frames".
 */
package sweet.art.master.objects;

import org.json.JSONObject;

public class ResFrameObject extends ResObject {


   public ResFrameObject(JSONObject obj) {
      super(obj);
   }

   @Override
   public String getTypeName() {
      return getTypeNameStatic();
   }

   public static String getTypeNameStatic() {
      return "Frames";
   }
}
