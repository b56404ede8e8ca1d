/*
 * Reads display metrics: the default display's width in pixels through an activity's window, and
 * dp converted to pixels by the resources' density factor.
 */
package sweet.art.master.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class AndroidHelper {
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * For example, 64 dp at density 2.0 gives 128.0, and the result is not rounded.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
