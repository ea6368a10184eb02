package me.dorbenix.dorbenix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtil {

    /**
     * Returns a new bitmap: the photo with the logo drawn in its bottom right corner.
     */
    public static Bitmap mergeImages(Bitmap photo, Bitmap logo) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(logo, result.getWidth() - logo.getWidth(), result.getHeight() - logo.getHeight(), null);
        return result;
    }
}
