/*
 * Carries a device description (MAC, channel, model and version, screen resolution, OS name, total
 * memory and CPU) as plain String fields that fastjson serializes through the annotated getters.
 * Values enter through the nine-argument constructor or the setters and are stored unchanged.
 */
package cn.jj.LogPicker.jsonObj;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonLaunchPararm  {
	 String MAC;				//	MAC地址
	 String Channel;				//	渠道号
	 String DeviceName;				//	设备型号
	 String DeviceVer;			//	设备版本号
	 String ScreenResolution;	//屏幕分辨率
	 String SystemName;		    //操作系统名字
	 String MemTotal;			//内存总数
	 String CPUName;			//CPU型号
	 String CPUHz;				//CPU主频

	/**
	 * The explicit name keeps keys such as "CPUHz" and "MAC" spelled as the fields are, instead of
	 * following the getter name.
	 */
	@JSONField(name="CPUHz")
	public String getCPUHz() {
		return CPUHz;
	}
	@JSONField(name="CPUName")
	public String getCPUName() {
		return CPUName;
	}
	
	@JSONField(name="Channel")
	public String getChannel() {
		return Channel;
	}

	@JSONField(name="DeviceName")
	public String getDeviceName() {
		return DeviceName;
	}
	@JSONField(name="DeviceVer")
	public String getDeviceVer() {
		return DeviceVer;
	}

	@JSONField(name="MAC")
	public String getMAC() {
		return MAC;
	}
	
	@JSONField(name="MemTotal")
	public String getMemTotal() {
		return MemTotal;
	}
	@JSONField(name="ScreenResolution")
	public String getScreenResolution() {
		return ScreenResolution;
	}
	
	@JSONField(name="SystemName")
	public String getSystemName() {
		return SystemName;
	}
	public void setCPUHz(String cPUHz) {
		CPUHz = cPUHz;
	}

	
	public void setCPUName(String cPUName) {
		CPUName = cPUName;
	}

	
	public void setChannel(String channel) {
		Channel = channel;
	}


	
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

	
	public void setDeviceVer(String deviceVer) {
		DeviceVer = deviceVer;
	}

	
	public void setMAC(String mAC) {
		MAC = mAC;
	}

	
	public void setMemTotal(String memTotal) {
		MemTotal = memTotal;
	}

	
	public void setScreenResolution(String screenResolution) {
		ScreenResolution = screenResolution;
	}

	
	public void setSystemName(String systemName) {
		SystemName = systemName;
	}

	/**
	 * Every value is a String, CPUHz and MemTotal included, so units and format are whatever the
	 * caller passes.
	 */
	public JsonLaunchPararm(String mAC, String channel, String deviceName, String deviceVer, String screenResolution, String systemName, String memTotal, String cPUName,
			String cPUHz) {
		
		// Assignments follow parameter order; since every parameter is a String, swapping two
		// arguments at a call site still compiles but files the values under the wrong keys.
		MAC = mAC;
		Channel = channel;
		DeviceName = deviceName;
		DeviceVer = deviceVer;
		ScreenResolution = screenResolution;
		SystemName = systemName;
		MemTotal = memTotal;
		CPUName = cPUName;
		CPUHz = cPUHz;
	}

	
}
