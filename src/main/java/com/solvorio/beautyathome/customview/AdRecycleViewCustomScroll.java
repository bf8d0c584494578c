/*
 * Scroll listener that calls hide() once the list has scrolled down more than 25 pixels while
 * shown, and show() once it has scrolled up more than 25 while hidden. It adds dy to a running
 * total only in the direction that would change the state, and resets the total on each switch.
 */
package com.solvorio.beautyathome.customview;

import android.support.v7.widget.RecyclerView;

public abstract class AdRecycleViewCustomScroll extends RecyclerView.OnScrollListener{
    private int scrollDist = 0;
    private boolean isVisible = true;
    private static final float MINIMUM = 25;

    public abstract void hide();
    public abstract void show();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check uses the total from earlier calls, so a switch fires on the event after the
        // total passes 25. For example, dy 20 then 10 gives a total of 30, and the third call
        // hides.
        if ((Math.abs(scrollDist) > MINIMUM)) {
            if (isVisible && scrollDist > 0) {
                hide();
                scrollDist = 0;
                isVisible = false;
            } else if (!isVisible && scrollDist < 0) {
                show();
                scrollDist = 0;
                isVisible = true;
            }
        }
        // Movement against the current state is ignored but does not clear the total, so small
        // reversals do not restart the count.
        if ((isVisible && dy > 0) || (!isVisible && dy < 0)) {
            scrollDist += dy;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
