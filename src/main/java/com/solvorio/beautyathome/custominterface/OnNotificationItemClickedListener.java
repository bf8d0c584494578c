/*
 * Callback for a clicked notification item, passing a single string payload.
 */
package com.solvorio.beautyathome.custominterface;

public interface OnNotificationItemClickedListener {
    void onNotificationItemClicked(String data);
}
