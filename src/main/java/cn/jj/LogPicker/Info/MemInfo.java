/*
 * Reports device memory in kilobytes. The total comes from the first line of /proc/meminfo, and
 * the available amount comes from the system ActivityManager.
 */
package cn.jj.LogPicker.Info;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemInfo {

	public static long getmem_TOTAL() { // 总内存
		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo";
		String content = null;
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path), 8);
			String line;
			if ((line = br.readLine()) != null) {
				content = line;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// beginIndex
		int begin = content.indexOf(':');
		// endIndex
		int end = content.indexOf('k');
		// 截取字符串信息
		content = content.substring(begin + 1, end).trim();
		// The text between the first ':' and the first 'k' is trimmed and parsed. For example,
		// "MemTotal:   1024000 kB" gives 1024000.
		return Integer.parseInt(content);
	}

	public static long getmem_UNUSED(Context mContext) { // 可用内存
		// 活动管理器
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is in bytes, so dividing by 1024 gives KB. For example, 2097152 bytes gives
		// 2048.
		return mi.availMem / 1024;
	}
}
