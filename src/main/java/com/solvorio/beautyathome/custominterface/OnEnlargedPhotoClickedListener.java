/*
 * Callback with no arguments, raised when an enlarged photo is clicked.
 */
package com.solvorio.beautyathome.custominterface;

public interface OnEnlargedPhotoClickedListener {
    void onEnlargedPhotoClicked();
}
