/*
 * Shared names for the screenshot and thumbnail directories, the screenshot file, two cache files
 * and the live network-info intent action.
 */
package com.briviza.mobile.showtao.constant;

public interface Constants {

	String FILE_SCREENSHOT_DIR = "screenShot";// 用于存放直播截屏
	String FILE_THUMBNAIL_DIR = "thumbnail";// 用于存放直播预览背景图
	String FILE_SCREEN_NAME = "screenShot.jpg";// 截屏图片名字
	
	String CACHE_SYSTEM_DATA = "system.data";
	String CACHE_CITY_DATA = "city.data";
	
	String LIVE_INTENT_ACTION = "xiutao.tv.live.netInfo";
}
