/*
 * Shows an alert dialog built from a title, a message and up to two button labels, which
 * newInstance stores in the fragment arguments. onAttach reads these back and picks a host
 * listener: the target fragment if one is set, otherwise the activity. A second listener can be
 * handed in directly. Button clicks dismiss the dialog and then notify the host listener followed
 * by the attached one, and onDismiss notifies both in the same order.
 */
package com.solvorio.beautyathome.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnAlertDialogActionListener;

public class AlertDialogFragment extends DialogFragment{

    /**
     * Argument keys, so the texts survive recreation along with the fragment arguments.
     */
    private static final String ARGS_TITLE          = "ARGS_TITLE";
    private static final String ARGS_CONTENT        = "ARGS_CONTENT";
    private static final String ARGS_POSITIVE_TITLE = "ARGS_POSITIVE_TITLE";
    private static final String ARGS_NEGATIVE_TITLE = "ARGS_NEGATIVE_TITLE";

    public static final String TAG = AlertDialogFragment.class.getName();
    /**
     * Host listener resolved in onAttach from the target fragment or the activity.
     */
    private OnAlertDialogActionListener mOnAlertDialogActionListener;
    /**
     * Listener passed in by the caller. It is a plain field, not an argument, so a fragment
     * recreated by the system comes back without it.
     */
    private OnAlertDialogActionListener mAttachAlertListener;

    private String mTitle;
    private String mContent;
    private String mPositiveTitle;
    private String mNegativeTitle;

    public void setAttachAlertListener(OnAlertDialogActionListener mAttachAlertListener) {
        this.mAttachAlertListener = mAttachAlertListener;
    }

    /**
     * Any of the four texts may be null or empty. An empty title or button label leaves that part
     * out of the dialog.
     */
    public static AlertDialogFragment newInstance(String title, String content, String positiveTitle, String negativeTitle, OnAlertDialogActionListener mAttachAlertListener){
        AlertDialogFragment mAlertDialogFragment = new AlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_TITLE, title);
        bundle.putString(ARGS_CONTENT, content);
        bundle.putString(ARGS_POSITIVE_TITLE, positiveTitle);
        bundle.putString(ARGS_NEGATIVE_TITLE, negativeTitle);
        mAlertDialogFragment.setArguments(bundle);
        mAlertDialogFragment.setAttachAlertListener(mAttachAlertListener);
        return mAlertDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getString with a null default yields null for a missing key. Without an arguments
        // bundle, all four texts are null.
        mTitle = getArguments() == null ? null : getArguments().getString(ARGS_TITLE, null);
        mContent = getArguments() == null ? null : getArguments().getString(ARGS_CONTENT, null);
        mPositiveTitle = getArguments() == null ? null : getArguments().getString(ARGS_POSITIVE_TITLE, null);
        mNegativeTitle = getArguments() == null ? null : getArguments().getString(ARGS_NEGATIVE_TITLE, null);
        // The cast is required even when an attached listener was given. A host that does not
        // implement the interface makes attach fail with ClassCastException.
        try {
            // A target fragment takes priority, so a dialog launched from a fragment reports to
            // that fragment and not to its activity.
            if (getTargetFragment() != null)
                mOnAlertDialogActionListener = (OnAlertDialogActionListener) getTargetFragment();
            else
                mOnAlertDialogActionListener = (OnAlertDialogActionListener) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(
                    "Calling AlertDialogFragment must implement OnAlertDialogActionListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The builder uses the DialogDimTheme style, and the custom view replaces the standard
        // title and message areas.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogDimTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog_layout, null);
        TextView titleDialog = (TextView)view.findViewById(R.id.alert_dialog_title);
        TextView contentDialog = (TextView)view.findViewById(R.id.alert_dialog_content);
        builder.setView(view);

        // The title is made visible only when non-empty; otherwise it keeps the visibility set in
        // the layout.
        if (titleDialog != null && !TextUtils.isEmpty(mTitle)) {
            titleDialog.setVisibility(View.VISIBLE);
            titleDialog.setText(mTitle);
        }

        // An empty message leaves whatever text the layout defines.
        if (contentDialog != null && !TextUtils.isEmpty(mContent))
            contentDialog.setText(mContent);

        // A button is added only for a non-empty label. With both labels empty, the dialog has no
        // buttons.
        if (!TextUtils.isEmpty(mPositiveTitle)) {
            builder.setPositiveButton(mPositiveTitle,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing also leads to onDismiss below, so listeners receive
                            // OnDialogDismiss as well as the button callback.
                            dialog.dismiss();
                            // The host listener goes first, then the attached one. A null listener
                            // is skipped.
                            if (mOnAlertDialogActionListener != null)
                                mOnAlertDialogActionListener.OnPositiveClicked(AlertDialogFragment.this);
                            if (mAttachAlertListener != null)
                                mAttachAlertListener.OnPositiveClicked(AlertDialogFragment.this);
                        }
                    });
        }

        // Mirrors the positive button, with the negative callbacks.
        if (!TextUtils.isEmpty(mNegativeTitle)) {
            builder.setNegativeButton(mNegativeTitle,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (mOnAlertDialogActionListener != null)
                                mOnAlertDialogActionListener.OnNegativeClicked(AlertDialogFragment.this);
                            if (mAttachAlertListener != null)
                                mAttachAlertListener.OnNegativeClicked(AlertDialogFragment.this);
                        }
                    });
        }
        return builder.create();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every close, including those from the buttons, so it is the one callback fired
        // on every dismissal.
        super.onDismiss(dialog);

        if (mOnAlertDialogActionListener != null)
            mOnAlertDialogActionListener.OnDialogDismiss(AlertDialogFragment.this);

        if (mAttachAlertListener != null)
            mAttachAlertListener.OnDialogDismiss(AlertDialogFragment.this);
    }
}
