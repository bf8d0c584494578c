/*
 * Holds the remote locations of the app's JSON content and the video-detail endpoint as string
 * constants; nothing here performs a request.
 */
package com.solvorio.beautyathome.common;

public class BeautyAtHomeServerConfig {

	/**
	 * Ends with a slash, so the constants below append a bare relative path; for example,
	 * VIDEO_LIST_EN becomes this base followed by VideoList/video_en.json.
	 */
	public static final String BASE_DROP_BOX = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/AppData/";

	public static final String VIDEO_LIST_LOCAL = BASE_DROP_BOX	+ "video_list.json";

	public static final String BASE_DROP_BOX2 = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/AppData";

	public static final String VIDEO_LIST_EN = BASE_DROP_BOX + "VideoList/video_en.json";

	public static final String VIDEO_LIST_VN = BASE_DROP_BOX + "VideoList/video_vn.json";

	/**
	 * Endpoint of the YouTube Data API v3 videos resource; it carries no query string of its own.
	 */
	public static final String VIDEO_DETAIL = "https://www.googleapis.com/youtube/v3/videos";

	public static final String TUTORIAL_PERM_EN = BASE_DROP_BOX + "Perm/data/tutorial_en.json";

	public static final String CARE_SKINS_IMAGE_LIST = BASE_DROP_BOX + "careskin/data/careskins.json";

	public static final String TIPS_IMAGE_LIST = BASE_DROP_BOX + "HairStyle/persional.json";

	/**
	 * From here on the values are relative paths that begin with a slash, so they fit a base with
	 * no trailing slash, such as BASE_DROP_BOX2.
	 */
	public static final String MAKE_UP_IMAGE_LIST = "/makeup/data/makeup.json";

	public static final String NAILS_IMAGE_LIST = "/nails/data/nails.json";

	public static final String YOGA_IMAGE_LIST = "/Yoga/data/yoga.json";

	public static final String HAIRSTYLE_PERSIONAL_IMAGE_LIST = "/HairStyle/persional.json";

	public static final String HAIRSTYLE_CUTE_IMAGE_LIST = "/HairStyle/cute.json";

	public static final String HAIRSTYLE_SHORT_HAIR_IMAGE_LIST = "/HairStyle/shorthair.json";

	public static final String BRAIDING_IMAGE_LIST = "/Braiding/all_type.json";

	public static final String HAIRSTYLE_TIPS_IMAGE_LIST = "/Tips/all_tips.json";

	public static final String NOTIFICATION_UPDATE = "/Notification/update_notification.json";


}
