/*
 * Sets up ConfigManager and the Universal Image Loader when the application starts: initialize
 * hands the application to initImageLoader, which first gives ConfigManager the application
 * context and then builds display options and a loader configuration with a disk cache in
 * AppConfig.IMAGE_CACHE_DIR. waitInitTimeOut is a separate helper that compares two timestamps
 * against a limit of 4000.
 */
package com.talroza.wireless.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.talroza.wireless.R;
import com.talroza.wireless.common.ConfigManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

/**
 *  懒加载，按照程序需要加载各种资源
 */
public class TKInitializer {
	private static boolean initialized;
	
	/**
	 * Synchronized on the class, so concurrent callers run this one after another rather than at
	 * once.
	 */
	private synchronized static void initImageLoader(Application app) {
		Context context = app.getApplicationContext();
		
		ConfigManager.getInstance().init(context);
		
        // Every image shows ic_loading_demo while loading, for an empty URI and on failure, waits
        // 1000 ms before loading, and is cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        	.showImageOnLoading(R.drawable.ic_loading_demo)
            .showImageForEmptyUri(R.drawable.ic_loading_demo)	// 空的图片地址加载的url
            .showImageOnFail(R.drawable.ic_loading_demo)		// 加载失败显示的结果
            .resetViewBeforeLoading(false)  					// default
            .delayBeforeLoading(1000)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
		
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
        // NORM_PRIORITY - 2 is 3, below the default 5; LIFO loads the most recently requested
        // images first.
        builder.threadPriority(Thread.NORM_PRIORITY - 2);
        builder.denyCacheImageMultipleSizesInMemory();
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        builder.diskCacheFileCount(150); 		 // 缓存文件数
        
        builder.diskCache(new UnlimitedDiskCache(new File(AppConfig.IMAGE_CACHE_DIR)));
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);
        builder.defaultDisplayImageOptions(options);
        
        ImageLoader.getInstance().init(builder.build());
	}
	
	/** 初始化过程同步，初始化完成前调用线程将处于阻塞状态 */
    public static void initialize(final Application application) {
        initImageLoader(application);
    }
    
    public static boolean isInitialized() {
    	return initialized;
    }
    
    public static boolean waitInitTimeOut(long start, long now) {
    	// True when the two times are more than 4000 apart in either order; e.g. start 1000 and
    	// now 5500 differ by 4500, so true.
    	return Math.abs(now - start) > (1000 * 4);
    }
}
