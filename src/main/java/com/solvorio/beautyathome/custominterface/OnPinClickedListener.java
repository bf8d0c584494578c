/*
 * Callback for a pin action on a list item, given its view and position.
 */
package com.solvorio.beautyathome.custominterface;

import android.view.View;

public interface OnPinClickedListener {
    void onPinItemClicked(View v, int position);
}
