/*
 * Preference key names kept as string constants.
 */
package com.solvorio.beautyathome.common;

public class SharePreferenceConstant {

	public static final String UPDATE_DATE = "UPDATE_DATE";
	public static final String IS_SHOW_RATE = "IS_SHOW_RATE";
	public static final String IS_SEE = "IS_SEE";

}
