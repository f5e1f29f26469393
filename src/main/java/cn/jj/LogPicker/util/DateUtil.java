/*
 * A wrapper over the wall clock, in milliseconds since the Unix epoch.
 */
package cn.jj.LogPicker.util;

public class DateUtil {
	/**
	 * 当前时间戳 (ms)
	 * @return
	 */
	public static long getTimestamp() {
		return System.currentTimeMillis();
	}
}
