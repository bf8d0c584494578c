/*
 * Callback for a delete action on a list item, given its view and position.
 */
package com.solvorio.beautyathome.custominterface;

import android.view.View;

public interface OnDeleteClickedListener {
    void onDeleteItemClicked(View v, int position);
}
