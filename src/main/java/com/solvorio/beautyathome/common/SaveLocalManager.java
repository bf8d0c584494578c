/*
 * Binds FileManager to DataLocal objects stored in the file named by SAVE_LOCAL_MANAGER_FILE_NAME
 * and exposes it as a lazily created singleton.
 */
package com.solvorio.beautyathome.common;

import android.content.Context;

import com.solvorio.beautyathome.data.leafs.DataLocal;

public class SaveLocalManager extends FileManager<DataLocal> {

	/**
	 * Separate from FileManager's own static instance.
	 */
	private static SaveLocalManager sInstance;

	/**
	 * Call to getInstance of SaveLocalManager
	 */
	public static SaveLocalManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new SaveLocalManager(context,
					BeautyAtHomeServerConstant.SAVE_LOCAL_MANAGER_FILE_NAME);
		}
		return sInstance;
	}

	private SaveLocalManager(Context context, String fileName) {
		super(context, fileName);

	}

}
