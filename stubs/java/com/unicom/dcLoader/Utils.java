package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom's Unipay SDK: no payment behind it. pay answers with number answer,
 * 9 (not paid) unless a test sets another.
 */
public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int number, String message);
	}

	public static int answer = 9;

	private static Utils instance;

	public static Utils getInstances() {
		if (instance == null)
			instance = new Utils();
		return instance;
	}

	public void initSDK(Context context, int mode) {
		Log.i("Unipay", "initSDK " + mode);
	}

	public void pay(Context context, String feeCode, UnipayPayResultListener listener) {
		listener.PayResult(feeCode, answer, answer == 9 ? "not paid" : "paid");
	}
}
