/*
 * Application subclass that prepares process-wide services at startup: it chooses a storage root,
 * sets up a crash log directory and default uncaught exception handler, creates an image
 * directory, configures the image loader and starts periodic location updates. Results are exposed
 * through static fields, such as the two display option sets and the last received location, for
 * other code to read. onCreate fixes the order, because the image path is built from the storage
 * root that openLog sets.
 */
package cn.melrinor.llmj.application;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.melrinor.AppContants;
import cn.melrinor.AppOption;
import cn.melrinor.CustomExceptionHandler;
import cn.melrinor.llmj.R;
import cn.melrinor.util.FileUtils;
import cn.melrinor.util.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;

public class MyApplication extends Application implements BDLocationListener {
	
	private static MyApplication instance;
	public Context currContext;
	private LocationClientOption locationOption;
	public static LocationClient locationClient;
	/**
	 * Latest fix from the location client, replaced on each callback; null until the first one
	 * arrives.
	 */
	public static BDLocation location;
	
	public static String imaPath;
	
	/** sdcard文件引用 */
	public static File sdcardFile;
	
	public static AppOption option;
	
	/** 图片加载 options */
	public static DisplayImageOptions options, options_head;
	
	/**
	 * instance is assigned in onCreate, so once the application has started this returns the
	 * framework-created object.
	 */
	public static MyApplication getInstance() {
		
		if (null == instance) {
			instance = new MyApplication();
		}
		
		return instance;
	}
	
	@Override
	public void onCreate() {
		// Assigned before any other setup so getInstance returns this object during the rest of
		// startup.
		instance = this;
		super.onCreate();
		openLog();
		// sdcardFile is set by openLog above; calling this first would pass null.
		imaPath = Util.getFilePath(MyApplication.this,
				"image", sdcardFile);
		FileUtils.createFileDirs(imaPath);
		initImageLoader();
		location();
	}
	
	private void initImageLoader() {
		
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_no) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.image_error)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.image_error) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(false)// 设置是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// 另外一个option供加载头像图片用
		options_head = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_no)
				.showImageForEmptyUri(R.drawable.image_error)
				.showImageOnFail(R.drawable.image_error).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(20))
				.build();

		// The loader is initialized with the default configuration; it has to be initialized
		// before any display call uses it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	private void location() {
		SDKInitializer.initialize(getApplicationContext());
		locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02、bd09ll、bd09
		locationOption.setScanSpan(1000 * 60); // 设置发起定位请求的间隔时间为60000ms（1分钟），小于1000（1秒）则一次定位
		locationOption.setIsNeedAddress(true); // 返回的定位结果包含地址信息
		locationOption.setNeedDeviceDirect(false); // 返回的定位结果不包含手机机头的方向
		
		locationClient = new LocationClient(getApplicationContext());
		
		// The listener is registered and options set before start, so the first result reaches
		// onReceiveLocation.
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(locationOption);
		locationClient.start();
	}
	
	private void openLog() {
		
		// External storage is used when mounted, otherwise the app cache directory; both the log
		// and image paths are built under this root.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 获取SDCard路径
			sdcardFile = Environment.getExternalStorageDirectory();
		} else {
			// 获取内部存储
			sdcardFile = getCacheDir();
		}
		
		// 生成log日志
		String logPath = Util
				.getFilePath(MyApplication.this,
						AppContants.LOG_DIR_PATH, sdcardFile);
		// 创建log路径
		FileUtils.createFileDirs(logPath);
		
		Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(
				logPath, null));
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		location = bdLocation;
	}
}
