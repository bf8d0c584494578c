/*
 * Callbacks a dialog fragment raises on dismiss and on its positive or negative button, each
 * receiving that fragment.
 */
package com.solvorio.beautyathome.custominterface;

import android.support.v4.app.DialogFragment;

public interface OnAlertDialogActionListener {
    void OnDialogDismiss(DialogFragment dialog);
    void OnPositiveClicked(final DialogFragment dialog);
    void OnNegativeClicked(final DialogFragment dialog);
}
