/*
 * Holds the common header of a log record (app key and version, device id and time, network,
 * operator, OS and free memory) as a mutable bean that fastjson writes out through its annotated
 * getters. Nothing is validated: the constructor and setters store values unchanged.
 */
package cn.jj.LogPicker.jsonObj;

import com.alibaba.fastjson.annotation.JSONField;

public class JsonHead {
	
	/**
	 * Stores each argument as given; the operator array is kept by reference, so later changes to
	 * the caller's array show through here.
	 */
	public JsonHead(String appkey, String appVer, String uUID, long device_time, String netType, String netName,
			String[] operator, String systemVer, String availMem, String systemType) {
		this.appkey = appkey;
		this.appVer = appVer;
		UUID = uUID;
		Device_time = device_time;
		NetType = netType;
		NetName = netName;
		Operator = operator;
		SystemVer = systemVer;
		AvailMem = availMem;
		SystemType = systemType;
	}

	@JSONField(name="appVer")
	public String getAppVer() {
		return appVer;
	}
	@JSONField(name="appkey")
	public String getAppkey() {
		return appkey;
	}
	
	@JSONField(name="AvailMem")
	public String getAvailMem() {
		return AvailMem;
	}
	@JSONField(name="Device_time")
	public long getDevice_time() {
		return Device_time;
	}
	@JSONField(name="NetName")
	public String getNetName() {
		return NetName;
	}
	
	@JSONField(name="NetType")
	public String getNetType() {
		return NetType;
	}
	
	@JSONField(name="Operator")
	public String[] getOperator() {
		return Operator;
	}
	
	@JSONField(name="SystemType")
	public String getSystemType() {
		return SystemType;
	}

	@JSONField(name="SystemVer")
	public String getSystemVer() {
		return SystemVer;
	}
	
	@JSONField(name="UUID")
	public String getUUID() {
		return UUID;
	}
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}

	
	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	
	public void setAvailMem(String availMem) {
		AvailMem = availMem;
	}
	
	public void setDevice_time(long device_time) {
		Device_time = device_time;
	}
	
	public void setNetName(String netName) {
		NetName = netName;
	}
	
	public void setNetType(String netType) {
		NetType = netType;
	}
	
	public void setOperator(String[] operator) {
		Operator = operator;
	}

	public void setSystemType(String systemType) {
		SystemType = systemType;
	}
	
	public void setSystemVer(String systemVer) {
		SystemVer = systemVer;
	}

	public void setUUID(String uUID) {
		UUID = uUID;
	}

	 String appkey;     //密钥
	 String appVer;	//app版本名称
	 String UUID;		//设备唯一标识
	 long Device_time ;//设备时间
	 String NetType ;	//网络类型
	 String NetName ;	//网络名称
	 String[] Operator;//运营商
	 String SystemVer;	//系统版本
	 String AvailMem;	//系统可用内存
	 String SystemType;//系统类型
}
