package sweet.art.master.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.InputStream;

public class BitmapHelper {
    /**
     * Longest side a loaded photo may keep; larger ones are sampled down by powers of two.
     */
    private static final int MAX_SIZE = 2048;

    /**
     * Reads a content or file Uri, or a Uri that is a bare path. Returns null when it can't be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(context, uri, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(context, uri, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws Exception {
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    /**
     * Cuts off the fully transparent rows and columns round the picture. A bitmap with nothing
     * visible is returned as it is.
     */
    public static Bitmap CropBitmapTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return source;
        }
        return Bitmap.createBitmap(source, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }
}
