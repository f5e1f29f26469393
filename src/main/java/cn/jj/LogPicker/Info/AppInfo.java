/*
 * Holds the app's log credentials, distribution channel and version name in static fields. init
 * fills them once from the package's manifest meta-data and package info, and the static getters
 * then read them. init must run before any getter, because until then every field is null.
 */
package cn.jj.LogPicker.Info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jj.LogPicker.LogPicker;
import cn.jj.LogPicker.util.JJLog;

public class AppInfo {
	static Context mContext;
	//log id
	static String mAppId;
	//log pwd
	static String mAppKey;
	//app name distributed channel
	static String mChannel;
	//app version
	static String mAppVerName;

	static ApplicationInfo mAppInfo;
	static PackageInfo mPackageInfo;
	
	public static String getAppChannel(){
		return mChannel;
	}
	
	public static String getAppID(){
		return mAppId;
	}
	
	public static String getAppKey(){
		return mAppKey;
	}
	
	public static String getAppVerName(){
		return mAppVerName;
	}
	
	/**
	 * Reads the application info with GET_META_DATA so that metaData is filled in. It reads the
	 * package info to get versionName.
	 */
	public static void init(Context context) {
		mContext = context;
		try {
			mAppInfo = mContext.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			mPackageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// Each meta-data value is turned into text with toString, so a value the manifest stores
		// as a number still comes back as a String.
		mAppId=mAppInfo.metaData.get("logpicker_appid").toString();
		mAppKey=mAppInfo.metaData.get("logpicker_appkey").toString();
		mChannel=mAppInfo.metaData.get("logpicker_channel").toString();
		mAppVerName=mPackageInfo.versionName;
		
		if(LogPicker.DEBUG){
			// The key is printed as "***" so it does not end up in the debug log.
			JJLog.d("ver: "+mAppVerName+" id "+mAppId+" key *** channel "+mChannel );
		}		
	}
}
