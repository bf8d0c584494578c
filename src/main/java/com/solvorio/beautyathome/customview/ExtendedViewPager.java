/*
 * Lets a zoomed TouchImageView inside the pager take horizontal drags before the pager turns the
 * page.
 */
package com.solvorio.beautyathome.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose drags pan a zoomed TouchImageView before they turn the page.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            // ViewPager's dx is the finger's movement, positive to the right, which reveals
            // content to the left. It is therefore negated into the view's scroll direction, and
            // true keeps the drag in the image.
            return v.canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
