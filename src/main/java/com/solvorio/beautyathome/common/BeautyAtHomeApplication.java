/*
 * Sets up process-wide services when the app starts: multidex support, the Universal Image Loader,
 * a shared Volley request queue, a preferences wrapper and the Mobile Ads SDK. onCreate stores the
 * instance in a static field so other code can reach the request queue and the preferences helper
 * through getApplication() without needing a Context.
 */
package com.solvorio.beautyathome.common;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class BeautyAtHomeApplication extends Application {

	private static BeautyAtHomeApplication sInstance;
	private ImageLoaderConfiguration config;
	private RequestQueue mRequestQueue;

	private SharedPreferenceHelper mSharePreferenceHelper;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Must run here, before onCreate, so classes in secondary dex files can be loaded on older
		// runtimes.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the init calls; getApplication() returns null until this line has run.
		sInstance = this;
		initImageLoader();
		initRequestQueue();
		initSharePreferenceHepler();

		MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
	}

	/**
	 * Initialization configuration for the Universal Image Loader Lib
	 * 
	 */
	private void initImageLoader() {
		// RGB_565 stores two bytes per pixel instead of four and drops alpha; images fade in over
		// 200 ms and are cached both in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(200)).cacheInMemory(true).cacheOnDisk(true).build();

		config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions)
				.memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1048576).threadPoolSize(3).threadPriority(3)
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(500).build();
		ImageLoader.getInstance().init(config);
	}

	private void initRequestQueue() {
		mRequestQueue = Volley.newRequestQueue(this);
	}
	
	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}

	
	public static BeautyAtHomeApplication getApplication() {
		return sInstance;
	}

	private void initSharePreferenceHepler() {
		mSharePreferenceHelper = new SharedPreferenceHelper(this);
	}

	public SharedPreferenceHelper getSharePreferenceHelper() {
		return mSharePreferenceHelper;
	}
}
