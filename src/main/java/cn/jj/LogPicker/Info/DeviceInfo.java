package cn.jj.LogPicker.Info;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.jj.LogPicker.LogPicker;

/**
 * Holds device details as static strings. Most are captured once in init(); memory, network type
 * and network name are refreshed on each call to their getters.
 */
public class DeviceInfo {
	static Context CONTEXT;
	static String UUID;
	
	static String SDKVER;
	static String SYSTEMNAME;
	static String SYSTEMVER;
	
	static String NETTYPE;
	static String NETNAME;
	static String[] OPERATOR;
	
	static String AVAILMEM;
	static String MAC;
	static String DEVICEVER;
	static String DEVICENAME;
	static String MEMTOTAL;
	static String CPUNAME;
	static String CPUHZ;
	static String SCREENRESOLUTION;
	
	/**
	 * get unused memory (KB)
	 */
	static public void _getAvailMem() {
		AVAILMEM = MemInfo.getmem_UNUSED(CONTEXT)+" KB";
	}
	
	/**
	 * get net connection name
	 */
	static public void _getNetName() {
		NetInfo.update();
		NETNAME = NetInfo.getWifiName();
	}
	
	/**
	 * get net connection type
	 */
	static public void _getNetType() {
		NetInfo.update();
		NETTYPE = NetInfo.getNetTypeName();
	}
	
	/**
	 * get device info, use one times
	 */
	static private void _getOnce() {
		DeviceUUID deviceid = new DeviceUUID(CONTEXT);
		// uuid
		UUID=deviceid.getDeviceUuid().toString();
		// sdk ver
		SDKVER=LogPicker.getVerCode()+"";
		// system version
		SYSTEMVER = android.os.Build.VERSION.RELEASE;
		// systemname
		SYSTEMNAME = "Android";
		// mac		
		WifiManager wifi = (WifiManager) CONTEXT.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		MAC=info.getMacAddress();		
		// device manufacturer
		DEVICENAME=android.os.Build.MANUFACTURER;
		// device name
		DEVICEVER=android.os.Build.MODEL;
		// mem
		MEMTOTAL=MemInfo.getmem_TOTAL()+" KB";
		// cpu name
		CPUNAME=CPUInfo.getCpuName();
		// cpu hz
		CPUHZ=CPUInfo.getMaxCpuFreq()+" KHZ";
						
		// screen resolution
		DisplayMetrics dm = new DisplayMetrics();
		// The context given to init() must be an Activity. The cast fails for an application or
		// service context.
		Activity activity = (Activity) CONTEXT;
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// For example, 1080 by 1920 pixels is stored as "1080x1920".
		SCREENRESOLUTION = width+"x"+height;
	}
	
	/**
	 * get telephone operator info (carrieroperate)
	 */
	static public void _getOperator(){
		// Only SIM_STATE_READY yields a one-element array holding the operator code. Every other
		// state, including unlisted ones, sets OPERATOR to null, which callers must handle.
		TelephonyManager tm = (TelephonyManager)CONTEXT.getSystemService(Context.TELEPHONY_SERVICE);
		switch(tm.getSimState()){
		case TelephonyManager.SIM_STATE_UNKNOWN: //未知
			OPERATOR=null;
			break;
		case TelephonyManager.SIM_STATE_ABSENT: //无卡
			OPERATOR=null;
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED: //需要 PIN
			OPERATOR=null;
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED: //需要 PUK
			OPERATOR=null;
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED: //锁定
			OPERATOR=null;
			break;
		case TelephonyManager.SIM_STATE_READY: //已准备好
			OPERATOR=new String[1];
			OPERATOR[0]=tm.getSimOperator();
			break;
		default:
			OPERATOR=null;
			break;
		}
	}
	
	/**
	 * get device unused memory
	 * @return unused mem (KB)
	 */
	static public String getAvailMem() {
		// Re-reads memory so each call reflects the current free amount.
		_getAvailMem();
		return AVAILMEM;
	}
	
	/**
	 * get devicd mac
	 * @return mac
	 */
	static public String getMac() {
		return MAC;
	}
	
	/**
	 * get device name 
	 * @return device name
	 */
	static public String getDeviceName() {
		return DEVICENAME;
	}
	
	/**
	 * get device version 
	 * @return device version
	 */
	static public String getDeviceVer() {
		return DEVICEVER;
	}
	
	/**
	 * get total memory of device
	 * @return total memory
	 */
	static public String getMemTotal() {
		return MEMTOTAL;
	}
	
	/**
	 * get name of cpu
	 * @return cpu name
	 */
	static public String getCpuName() {
		return CPUNAME ;
	}
	
	/**
	 * get max frequency of cpu
	 * @return cpu max frequency
	 */
	static public String getCpuHz() {
		return CPUHZ;
	}
	
	/**
	 * get device screen resolution
	 * @return device screen resolution
	 */
	static public String getScreenResolution() {
		return SCREENRESOLUTION;
	}
	
	/**
	 * get system version
	 * @return system version
	 */
	static public String getSystemVer() {
		return SYSTEMVER;
	}

	/**
	 * get system name 
	 * @return system name
	 */
	static public String getSystemName() {
		return SYSTEMNAME;
	}
	
	/**
	 * get sdk version 
	 * @return sdk version
	 */
	static public String getSdkVer() {
		return SDKVER;
	}
	
	/**
	 * get network type
	 * @return network type
	 */
	static public String getNetType() {
		// Refreshes NetInfo first, so the result follows network changes since init.
		_getNetType();
		return NETTYPE;
	}
	
	/**
	 * connected wifi name
	 * @return name
	 */
	static public String getNetName() {
		_getNetName();
		return NETNAME;
	}
	
	/**
	 * get telephone operator type
	 * @return telephone operator type
	 */
	static public String[] getOperator() {
		return OPERATOR;
	}
	
	/**
	 * get UUID
	 * @return UUID
	 */
	static public String getUUID() {
		return UUID;
	}
		
	/**
	 * init deviceinfo module
	 * @param context
	 */
	static public void init(Context context) {
		CONTEXT=context;
		_getOnce();
		_getNetType();
		_getNetName();
		_getOperator();
		_getAvailMem();		
	}
	
	/**
	 * get device info text, use for JJLog
	 * @return get device info text
	 */
	static public String toLogString(){
		String str="";
		str+="UUID: "+UUID;
		str+=" NETTYPE: "+NETTYPE;
		str+=" NETNAME: "+NETNAME;
		// A null OPERATOR adds no OPERATOR field rather than printing "null".
		if(OPERATOR!=null){
			for(int i=0;i<OPERATOR.length;i++){
				str+=" OPERATOR: "+OPERATOR[i];
			}
		}
		str+=" SYSTEMVER: "+SYSTEMVER;
		str+=" SYSTEMNAME: "+SYSTEMNAME;
		str+=" AVAILMEM: "+AVAILMEM;		
		str+=" MAC: "+MAC;
		str+=" DEVICEVER: "+DEVICEVER;
		str+=" DEVICENAME: "+DEVICENAME;
		str+=" MEMTOTAL: "+MEMTOTAL;
		str+=" CPUNAME: "+CPUNAME;
		str+=" CPUHZ: "+CPUHZ;
		str+=" SCREENRESOLUTION: "+SCREENRESOLUTION;
		return str;
	}
	
}
