/*
 * Gathers fixed strings: YouTube thumbnail address parts, content folder names, the local save
 * file name and a version label.
 */
package com.solvorio.beautyathome.common;

public class BeautyAtHomeServerConstant {

	/**
	 * A thumbnail address is this prefix, then the video ID, a slash and one of the file names
	 * below, each of which names a different resolution.
	 */
	public static final String IMAGE_YOUTUBE_PATH = "http://img.youtube.com/vi/";
	public static final String IMAGE_YOUTUBE_VIDEO_TYPE_MAXRES = "maxresdefault.jpg";
	public static final String IMAGE_YOUTUBE_VIDEO_TYPE_SD = "sddefault.jpg";
	public static final String IMAGE_YOUTUBE_TYPE_HQ = "hqdefault.jpg";
	public static final String IMAGE_YOUTUBE_VIDEO_TYPE_HMQ = "mqdefault.jpg";


	/**
	 * Folder names are case-sensitive and match the path segments in BeautyAtHomeServerConfig, for
	 * example Yoga and nails.
	 */
	public static final String PERM_DIR = "Perm";
	public static final String CARE_SKIN_DIR = "careskin";
	public static final String NAILS_DIR = "nails";
	public static final String TIPS_DIR = "Tips";
	public static final String MAKE_UP_DIR = "makeup";
	public static final String YOGA_DIR = "Yoga";
	public static final String BRAIDING_DIR = "Braiding";
	public static final String HAIRSTYLE_DIR = "HairStyle";
	public static final String NOTIFICATION_DIR = "Notification";
	public static final String DYE_DIR = "Dye";
	public static final String STRAIGHTEN_DIR = "Straighten";

	public static final String SAVE_LOCAL_MANAGER_FILE_NAME = "SearchConditionManager.file";

	public static final String VERSION_FREE = "free";
}
