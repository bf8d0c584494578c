/*
 * Converts between dp and pixels using the device's display density, and computes the
 * straight-line distance between two points.
 */
package com.solvorio.beautyathome.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Convert {
    /**
     * Multiplies by densityDpi divided by 160, the baseline density, so at 480 dpi a value of 2 dp
     * gives 6 px; returns 0 when context is null.
     */
    public static float convertDpToPixel(float dp,Context context){
        if(context==null){
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi/160f);
    }

    public static float convertPixelsToDp(float px, Context context){
        if(context==null){
            return 0;
        }
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Divides by the same factor, so at 480 dpi 6 px gives 2 dp.
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Euclidean distance: for (0,0) and (3,4) it returns 5.
     */
    public static float getDistanceTwoPoint(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }
}
