/*
 * Colour helper for progress bars.
 */
package com.solvorio.beautyathome.utils;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;

import com.solvorio.beautyathome.R;

public class ViewUtil {
    /**
     * Tints the bar with the app's accent colour.
     */
    public static void setProgressBar(ProgressBar progressBar) {
        if (progressBar == null || progressBar.getIndeterminateDrawable() == null) return;
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the accent.
        progressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(progressBar.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }
}
