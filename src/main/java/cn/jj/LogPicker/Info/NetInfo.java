/*
 * Sorts the active connection into none, wifi, 2G, 3G or other, and keeps that type, a display
 * name and the wifi SSID in static fields. init must store a Context before anything else runs.
 * getNetType, getNetTypeName, isConnect and getWifiName each call update first, and DeviceInfo
 * also calls update directly. update sets NETTYPE and then derives NETTYPENAME and WIFINAME from
 * it. getPhoneIp does not use this state.
 */
package cn.jj.LogPicker.Info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetInfo {
	static Context CONTEXT;
	
	final static int NETTYPE_NO=-1;
	final static int NETTYPE_WIFI=0;
	final static int NETTYPE_2G=1;
	final static int NETTYPE_3G=2;
	final static int NETTYPE_OTHER=3;
	
	/**
	 * These defaults hold only until the first update.
	 */
	static int NETTYPE=NETTYPE_NO;
	static String WIFINAME="";
	static String NETTYPENAME="no network";

	static public void init(Context context){
		CONTEXT=context;
	}
	
	static public int getNetType(){
		update();
		return NETTYPE;
	}
	
	static public String getNetTypeName(){
		update();
		return NETTYPENAME;
	}
	
	static public boolean isConnect(){
		update();
		if(NETTYPE==NETTYPE_NO){
			return false;
		}else{
			return true;
		}
	}
	
	static public void update(){
		ConnectivityManager connectivityManager = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		
		WifiManager wifiManager = (WifiManager) CONTEXT.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// A null active network means there is no connection at all.
		if(activeNetInfo == null){
			NETTYPE=NETTYPE_NO;
		}else{
			if (activeNetInfo.getType()==ConnectivityManager.TYPE_WIFI) {
				NETTYPE=NETTYPE_WIFI;
			}else if(activeNetInfo.getType()==ConnectivityManager.TYPE_MOBILE) {
				updateMobileNetwork(activeNetInfo.getSubtype());	
			}else{
				NETTYPE=NETTYPE_OTHER;
			}
		}
		
		// Both helpers read NETTYPE, so they must run after the branch above has set it.
		updateNetTypeName(activeNetInfo);
		updateWIFIName(wifiInfo);
	}
		
	static private void updateWIFIName(WifiInfo wifiInfo){
		if(NETTYPE==NETTYPE_WIFI){
			WIFINAME=wifiInfo.getSSID();	
		}else{
			// A connection that is not wifi stores the literal text "null", not a Java null.
			WIFINAME="null";	
		}	
	}
	
	static private void updateNetTypeName(NetworkInfo activeNetInfo){
		switch(NETTYPE){
		case NETTYPE_NO:
			NETTYPENAME="no network";
			break;
		case NETTYPE_WIFI:
			NETTYPENAME="wifi";
			break;
		case NETTYPE_2G:
		case NETTYPE_3G:
			// NETTYPE is 2G or 3G only when activeNetInfo was non-null, so this call has a network
			// to ask. The name is the subtype's own label, such as "EDGE".
			NETTYPENAME=activeNetInfo.getSubtypeName();
			break;
		case NETTYPE_OTHER:
			NETTYPENAME="other";
			break;
		}
	}
	
	/**
	 * Any subtype not listed here, LTE for example, reaches default and is recorded as 2G.
	 */
	static private void updateMobileNetwork(int subtype) {
		switch (subtype) {	
		    case TelephonyManager.NETWORK_TYPE_CDMA:
		    case TelephonyManager.NETWORK_TYPE_EDGE:
		    case TelephonyManager.NETWORK_TYPE_GPRS:
		    	NETTYPE=NETTYPE_2G;
		        break;	    
		    case TelephonyManager.NETWORK_TYPE_EVDO_0:
		    case TelephonyManager.NETWORK_TYPE_EVDO_A:
		    case TelephonyManager.NETWORK_TYPE_HSDPA:
		    case TelephonyManager.NETWORK_TYPE_UMTS:
		    case TelephonyManager.NETWORK_TYPE_EVDO_B:
		    	NETTYPE=NETTYPE_3G;
		        break;
		    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		    	NETTYPE=NETTYPE_OTHER;
		        break;
		    default:
		    	NETTYPE=NETTYPE_2G;
		    break;
		}
	}

	/**
	 * Walks the interfaces in enumeration order and returns the first IPv4 address that is not
	 * loopback. It returns "" if there is none or if any exception occurs.
	 */
	static public String getPhoneIp(){
		try {
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	            NetworkInterface intf = en.nextElement();
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                InetAddress inetAddress = enumIpAddr.nextElement();
	                if (!inetAddress.isLoopbackAddress()&& inetAddress instanceof Inet4Address) {
	                	return inetAddress.getHostAddress();
	                }
	            }
	        }
	    } catch (Exception ex) {
	    	
	    }
	    return "";
	}
	
	static public String getWifiName(){
		update();
		return WIFINAME;
	}
}
