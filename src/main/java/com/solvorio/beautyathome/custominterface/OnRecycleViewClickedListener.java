/*
 * Callbacks for short and long clicks on a list item, each given its view and position.
 */
package com.solvorio.beautyathome.custominterface;

import android.view.View;

public interface OnRecycleViewClickedListener {
    void onRecycleViewItemClicked(View v, int position);
    void onRecycleViewLongItemClicked(View v, int position);
}
