/*
 * Shows a non-cancellable progress dialog whose layout holds a banner ad, which is loaded as the
 * dialog is built. The back key is swallowed, so the dialog closes only when dismissed in code. On
 * dismiss it clears the static flag BaseFragment keeps for a showing progress dialog and destroys
 * the ad.
 */
package com.solvorio.beautyathome.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.fragment.BaseFragment;

public class ProgressDialogFrament extends BaseDialogFragment {

    private AdView viewMyAd;

    public static ProgressDialogFrament newInstance() {
        return new ProgressDialogFrament();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        // Window features must be requested before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_bar_custom_layout);
        dialog.setCancelable(false);

        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Disable the BACK key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                // Other keys are not consumed and keep their default handling.
                return false;
            }
        };
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setOnKeyListener(keyListener);
        findView(dialog);
        return dialog;
    }

    private void findView(Dialog dialog) {
        viewMyAd = (AdView) dialog.findViewById(R.id.adView);
        // The listed devices are registered as test devices, so the ad request serves test ads on
        // them.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("48ACE05DD3D4AA8D7955254050AFB253")
                .addTestDevice("2D7650B15AB19260177F285EEEE31295")
                .addTestDevice("5551B499A7CC621AC69087DE59EAD1AF")
                .build();
        viewMyAd.loadAd(adRequest);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The shared flag is reset before the base dismiss runs, so it no longer reports a dialog
        // as showing.
        BaseFragment.isShowedProgressDialog = false;
        // The ad goes with the dialog; a new dialog loads a new one.
        viewMyAd.destroy();
        super.onDismiss(dialog);
    }
}
