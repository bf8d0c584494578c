/*
 * Stand-in for the YouTube Android Player API's initialisation result, which no package registry
 * here serves. The stand-in player fails only for an empty developer key.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    INVALID_DEVELOPER_KEY;

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The video player could not start: " + name()).create();
    }
}
