/*
 * Defines screen labels as string constants, one per app section, such as Main, Yoga or Video.
 */
package com.solvorio.beautyathome.common;

public class GoogleAnalyticsTrackerConst {

	public static final String SCREEN_MAIN = "Main";
	public static final String SCREEN_CARE_SKIN = "Care-Skin";
	public static final String SCREEN_NAILS = "Nails";
	public static final String SCREEN_TIPS = "Tips";
	public static final String SCREEN_MAKE_UP = "Make-Up";
	public static final String SCREEN_YOGA = "Yoga";
	public static final String SCREEN_SEFT_MASSAGE = "Seft-Massage";
	public static final String SCREEN_ABS = "ABS";
	public static final String SCREEN_ZUMBA = "Zumba";
	public static final String SCREEN_BRAIDING = "Braiding";
	public static final String SCREEN_STRAIGHTEN = "Straighten";
	public static final String SCREEN_STYLE = "Styles";
	public static final String SCREEN_SHORT_HAIR = "Short-Hair";
	public static final String SCREEN_PERM = "Perm";
	public static final String SCREEN_LOCAL = "Styles-Local";
	public static final String SCREEN_LOCAL_IMAGE = "Styles-Local-Image";
	public static final String SCREEN_LOCAL_VIDEO = "Styles-Local-Video";
	/**
	 * Several values here, such as Dye, Perm, Yoga and Braiding, repeat folder names from
	 * BeautyAtHomeServerConstant but are independent constants, so changing one leaves the other
	 * unchanged.
	 */
	public static final String SCREEN_DYE = "Dye";
	public static final String SCREEN_VIDEO = "Video";
}
