package sweet.art.master.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageHelper {
    /**
     * Draws the view at its laid-out size into a new ARGB_8888 bitmap.
     */
    public static Bitmap loadBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
