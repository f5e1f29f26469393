/*
 * Reads CPU facts from Linux text files as trimmed strings: a name from the first matching key of
 * /proc/cpuinfo, and cpu0's maximum frequency from sysfs. Both methods close their reader through
 * the shared close helper in finally, so it runs on a match, at end of file and after a read
 * error.
 */
package cn.jj.LogPicker.Info;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CPUInfo {

	/**
	 * The first "model name", "Processor" or "Hardware" value of /proc/cpuinfo; "" when there is none.
	 */
	public static String getCpuName() { // CPU型号
		String path = "/proc/cpuinfo";
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path));
			String line;
			while ((line = br.readLine()) != null) {
				// The limit 2 keeps any later colons in the value, so "Hardware : A: B" gives "A:
				// B". A line without a colon gives one element, and the length check skips it.
				String[] pair = line.split(":", 2);
				String key = pair[0].trim();
				if (pair.length == 2 && (key.equals("model name") || key.equals("Processor") || key.equals("Hardware"))) {
					// The first line with any of the three keys wins, whichever key comes first in
					// the file.
					return pair[1].trim();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(br);
		}
		return "";
	}

	/**
	 * cpu0's maximum frequency (KHZ) from cpufreq; "" where the file is absent.
	 */
	public static String getMaxCpuFreq() { // CPU最大主频
		String path = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(path));
			// Only the first line is read; sysfs holds the number alone on it.
			String line = br.readLine();
			return line != null ? line.trim() : "";
		} catch (IOException e) {
			// Unlike getCpuName, a missing or unreadable file is silent and prints no stack trace.
			return "";
		} finally {
			close(br);
		}
	}

	private static void close(BufferedReader br) {
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
