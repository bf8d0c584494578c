/*
 * Base activity for screens such as MainActivity. The alert-dialog callbacks have empty bodies
 * that subclasses may override. On the back key it closes the activity when the fragment back
 * stack holds one entry or none; otherwise the key goes to the default handling.
 */
package com.solvorio.beautyathome.activity;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.solvorio.beautyathome.custominterface.OnAlertDialogActionListener;

public class BaseActivity extends FragmentActivity implements OnAlertDialogActionListener {
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void OnPositiveClicked(DialogFragment fragment) {

    }

    @Override
    public void OnNegativeClicked(DialogFragment fragment) {

    }

    @Override
    public void OnDialogDismiss(DialogFragment fragment) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // When defaultBack returns false, the key goes to the default handling.
            return defaultBack() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With 0 or 1 back-stack entries it finishes the activity and returns true, which consumes the
     * key. With 3 entries it returns false.
     */
    private boolean defaultBack() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count <= 1) {
            finish();
            return true;
        }

        return false;
    }
}
