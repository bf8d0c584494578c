/*
 * Same dialog-building base as BaseDialogFragment, plus shared argument keys and dialog type
 * codes. It adds an isPause flag tracking whether the fragment sits between onPause and onResume.
 * Its default setListener registers the fragment as the dialog's key listener, so a released back
 * key reaches onBackPressed. A subclass that overrides setListener must call super to keep that.
 */
package com.solvorio.beautyathome.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.solvorio.beautyathome.R;

public abstract class HairTipsBaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener{
	public static final String TAG                      = HairTipsBaseDialogFragment.class.getName();
	/**
	 * Keys for a message, two button labels and a dialog type; nothing in this class reads them.
	 */
	public static final String DIALOG_MESSAGE 			= "DIALOG_MESSAGE";
	public static final String DIALOG_BUTTON_1 			= "DIALOG_BUTTON_1";
	public static final String DIALOG_BUTTON_2 			= "DIALOG_BUTTON_2";
	public static final String DIALOG_TYPE 				= "DIALOG_TYPE";

	/**
	 * Values meant for DIALOG_TYPE, with 0 as the default.
	 */
	public static final int DIALOG_DEFAULT = 0;
	public static final int DIALOG_GPS_SETIING = 1;
	public static final int DIALOG_GPS_CHANGE = 2;
	public static final int DIALOG_ERROR = 3;
	public static final int DIALOG_INTERNET = 4;

	/**
	 * Set before the superclass call in each lifecycle method, so it already shows the new state
	 * while super runs. It is false until the first pause.
	 */
	protected boolean isPause = false;
	protected Dialog mDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Merging saved state into the arguments before super restores what onSaveInstanceState
		// copied. Without an arguments bundle, nothing comes back.
		if (getArguments() != null && savedInstanceState != null)
			getArguments().putAll(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		isPause = false;
		super.onResume();
	}

	@Override
	public void onPause() {
		isPause = true;
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Every argument key is saved so onCreate can merge it back after recreation.
		if (getArguments() != null)
			outState.putAll(getArguments());
		super.onSaveInstanceState(outState);
	}

	protected Dialog createDialog(int layoutId){
		return createDialog(layoutId, false, false);
	}

	protected Dialog createDialog(int layoutId, boolean minWidth){
		return createDialog(layoutId, minWidth, false);
	}

	/**
	 * The hooks run after init, so mDialog and its content exist when findViews and setListener
	 * are called.
	 */
	protected Dialog createDialog(int layoutId, boolean minWidth, boolean canceledTouchOutside){
		init(layoutId, R.style.DialogTheme, minWidth, canceledTouchOutside);
		findViews();
		setListener();
		return mDialog;
	}

	protected Dialog createDialog(int layoutId, int styleId, boolean minWidth){
		init(layoutId, styleId, minWidth, false);
		findViews();
		setListener();
		return mDialog;
	}

	private void init(int layoutId, int styleId, boolean minWidth, boolean canceledTouchOutside){
		mDialog = new Dialog(getActivity(), styleId);
		// The feature request has to precede setContentView, so the content is set last.
		mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// true wraps the window to its content; false makes it match the parent.
		if (minWidth)
			mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		else
			mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(canceledTouchOutside);
		mDialog.setContentView(layoutId);
	}

	protected void findViews(){}

	/**
	 * Needs mDialog, so it must run after init, as every createDialog overload does. Without this
	 * call, onKey is never reached.
	 */
	protected void setListener(){
		mDialog.setOnKeyListener(this);
	}

	protected void closeDialog(){
		if (mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only key releases are handled, so each back press is acted on once. Other keys return
		// false and fall through to the dialog.
		if (event.getAction() != KeyEvent.ACTION_UP)
			return false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return onBackPressed();
		}
		return false;
	}

	/**
	 * Default leaves the back release unhandled; subclasses return true to consume it.
	 */
	protected boolean onBackPressed() {
		return false;
	}
	
}
