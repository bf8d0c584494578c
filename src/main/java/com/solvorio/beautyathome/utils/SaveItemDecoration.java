/*
 * Adds spacing around items in a RecyclerView laid out three per row: vertical gaps between rows
 * and horizontal gaps around the middle column. The gap sizes are converted from dp to pixels
 * once, at construction.
 */
package com.solvorio.beautyathome.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SaveItemDecoration extends RecyclerView.ItemDecoration {
    public static int TOP = 0;
    public static int TOP_ATTENTATION = 1;
    private int mMarginH;
    private int mMarginV;
    /**
     * Uses 2 dp horizontally and 1 dp vertically, converted with the device density; a null
     * context gives 0 for both.
     */
    public SaveItemDecoration (Context context) {
        this.mMarginH = (int)Convert.convertDpToPixel(2,context);
        this.mMarginV = (int)Convert.convertDpToPixel(1,context);
    }
    @Override
    public void getItemOffsets (Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
        int top = 0;
        int bottom = 0;
        // The first row gets no top margin. The last row gets no bottom margin.
        if((parent.getChildLayoutPosition(view) < 3))
        {
            top = 0;
            bottom = mMarginV;
        }else if(parent.getChildLayoutPosition(view) >= (state.getItemCount() - 1) / 3 * 3)
        {
            // (itemCount - 1) / 3 * 3 is the first position of the last row by integer division:
            // with 10 items it is 9, and with 9 items it is 6, so positions 6 to 8 are treated as
            // the last row.
            top = mMarginV;
            bottom = 0;
        }
        else
        {
            top = mMarginV;
            bottom = mMarginV;
        }

        // Only the middle position of each row (position % 3 == 1) gets left and right margins,
        // which separates it from both neighbours; the outer columns get none.
        if((parent.getChildLayoutPosition(view) % 3) == 1)
        {
            outRect.set(mMarginH,top,mMarginH,bottom);
        }
        else {
            outRect.set(0,top,0,bottom);
        }
    }
}
