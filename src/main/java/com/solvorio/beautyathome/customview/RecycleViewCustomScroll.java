/*
 * Scroll listener that enables a swipe-to-refresh layout only while the first list item is
 * completely visible, rechecked each time the scroll state changes. The cast requires a
 * LinearLayoutManager.
 */
package com.solvorio.beautyathome.customview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecycleViewCustomScroll extends RecyclerView.OnScrollListener{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    public RecycleViewCustomScroll(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager =  (LinearLayoutManager)recyclerView.getLayoutManager();

        if (mSwipeRefreshLayout != null){
            // For an empty list this position is -1 (RecyclerView.NO_POSITION), so refresh stays
            // disabled. Between state changes the last value holds.
            boolean enabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            mSwipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


    }
}
