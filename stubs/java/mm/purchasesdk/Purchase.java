package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for China Mobile MM's billing SDK: no store and no payment behind it. init answers
 * whether app info was set; every order answers ORDER_NOT_PAID once initialised, NOT_INIT before.
 */
public class Purchase {
	public static final int INIT_OK = 0;
	public static final int INIT_FAILED = 1;
	public static final int NOT_INIT = 2;
	public static final int ORDER_NOT_PAID = 3;

	private static Purchase instance;

	private String appId;
	private String appKey;
	private boolean initialised;

	public static Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case INIT_FAILED:
			return "init failed: no app info";
		case NOT_INIT:
			return "not initialised";
		case ORDER_NOT_PAID:
			return "order not paid";
		default:
			return "unknown code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		initialised = appId != null && appKey != null;
		listener.onInitFinish(initialised ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap result = new HashMap();
		result.put("paycode", payCode);
		listener.onBillingFinish(initialised ? ORDER_NOT_PAID : NOT_INIT, result);
	}
}
