/*
 * Callback with no arguments, raised to request that more items be loaded.
 */
package com.solvorio.beautyathome.custominterface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
