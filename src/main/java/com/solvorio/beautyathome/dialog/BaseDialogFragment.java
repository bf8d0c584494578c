/*
 * Base for dialogs built from a layout id. createDialog makes a title-less Dialog that either
 * fills the window or wraps its content, stores it in mDialog, then calls the findViews and
 * setListener hooks in that order. The fragment arguments are copied into the saved state and
 * merged back on recreation, so values put in getArguments() persist. onKey sends a released back
 * key to onBackPressed, but only once something registers the fragment as the dialog's key
 * listener, which the base setListener does not do.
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

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
	public static final String TAG = BaseDialogFragment.class.getName();
	protected Dialog mDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Merging saved state into the arguments before super restores whatever
		// onSaveInstanceState copied out. With no arguments bundle, nothing is restored.
		if (getArguments() != null && savedInstanceState != null)
			getArguments().putAll(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Copies every argument key so onCreate can merge them back after recreation.
		if (getArguments() != null)
			outState.putAll(getArguments());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Defaults: fill the window, and do not close on an outside touch.
	 */
	protected Dialog createDialog(int layoutId){
		return createDialog(layoutId, false, false);
	}

	protected Dialog createDialog(int layoutId, boolean minWidth){
		return createDialog(layoutId, minWidth, false);
	}

	/**
	 * The hooks run after init, so findViews can look up views in mDialog's content and
	 * setListener can wire them.
	 */
	protected Dialog createDialog(int layoutId, boolean minWidth, boolean canceledTouchOutside){
		init(layoutId, R.style.DialogTheme, minWidth, canceledTouchOutside);
		findViews();
		setListener();
		return mDialog;
	}

	/**
	 * Same as the overload above but with a caller-chosen style, and outside touches are always
	 * off.
	 */
	protected Dialog createDialog(int layoutId, int styleId, boolean minWidth){
		init(layoutId, styleId, minWidth, false);
		findViews();
		setListener();
		return mDialog;
	}

	private void init(int layoutId, int styleId, boolean minWidth, boolean canceledTouchOutside){
		mDialog = new Dialog(getActivity(), styleId);
		// A window feature must be requested before setContentView, which is why the content is
		// set last.
		mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// true sizes the window to its content; false makes it match the parent in both
		// directions.
		if (minWidth)
			mDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		else
			mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(canceledTouchOutside);
		mDialog.setContentView(layoutId);
	}

	protected void findViews(){}

	protected void setListener(){}

	/**
	 * Does nothing when no dialog was created or it is already hidden.
	 */
	protected void closeDialog(){
		if (mDialog != null && mDialog.isShowing()){
			mDialog.dismiss();
		}
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the key release counts, so a back press is handled once rather than on both down
		// and up. Returning false leaves the key to normal dialog handling.
		if (event.getAction() != KeyEvent.ACTION_UP)
            return false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return onBackPressed();
		}
		return false;
	}

	/**
	 * Subclasses return true to consume the back release.
	 */
	protected boolean onBackPressed() {
		return false;
	}
}
