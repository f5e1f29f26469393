package cn.jj.BlackWingsSecond.jiuyi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side (the libraries logpicker and cocos2dcpp that implement
 * EventCenter's native methods): a Robolectric shadow that keeps and logs each call it receives,
 * in order, as text such as "setPaymentType(12345, 1)" or "notifyListeners(500, {state=100})".
 */
@Implements(EventCenter.class)
public class ShadowEventCenter {
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void notifyListeners(int eventId, Hashtable properties) {
		receive("notifyListeners(" + eventId + ", " + properties + ")");
	}

	@Implementation
	protected static void setPaymentType(int eventId, int paymentType) {
		receive("setPaymentType(" + eventId + ", " + paymentType + ")");
	}

	private static void receive(String call) {
		System.out.println("game received " + call);
		received.add(call);
	}
}
