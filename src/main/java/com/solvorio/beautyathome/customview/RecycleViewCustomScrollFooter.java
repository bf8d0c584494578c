/*
 * Scroll listener that shows a footer view when the list is near its end and hides it otherwise,
 * rechecked on each scroll state change. The item count is fixed at construction; no setter
 * updates it.
 */
package com.solvorio.beautyathome.customview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecycleViewCustomScrollFooter extends RecyclerView.OnScrollListener{
    private View view;
    private int size;
    public RecycleViewCustomScrollFooter(View view, int size) {
        this.view = view;
        this.size = size;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        StaggeredGridLayoutManager layoutManager =  (StaggeredGridLayoutManager)recyclerView.getLayoutManager();

        if (view != null && layoutManager!= null && layoutManager.findLastCompletelyVisibleItemPositions(null) != null){
            // Index 1 is the last completely visible position in the second span, so the grid
            // needs at least two spans. With size 20 the view shows once that position reaches 17.
            boolean isBottom = layoutManager.findLastCompletelyVisibleItemPositions(null)[1] >= size-3;
            if (isBottom) {
                view.setVisibility(View.VISIBLE);
            } else
                view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


    }
}
