/*
 * Writes Android log lines tagged "DEBUG", each prefixed "JJSDK: ", at debug, error or warning
 * level.
 */
package cn.jj.LogPicker.util;

import android.util.Log;

public class JJLog {
	static String TAG = "DEBUG";
	public static void d(String info) {
		Log.d(TAG, "JJSDK: "+info);
	}

	public static void e(String info) {
		Log.e(TAG, "JJSDK: "+info);
	}
	public static void w(String info) {
		Log.w(TAG, "JJSDK: "+info);
	}
}
