/*
 * Static bridge to native code, through which Java reports payment events and the detected payment
 * type.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import java.util.Hashtable;

public class EventCenter {
	public static native void notifyListeners(int eventId, Hashtable properties);
	public static native void setPaymentType(int eventId, int paymentType);
}
