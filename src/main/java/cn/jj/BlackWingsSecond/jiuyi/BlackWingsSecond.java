/*
 * Main game activity. On creation it registers itself with PayCenter, sorts the SIM's subscriber
 * ID into a payment type and reports that type to native code through EventCenter. It then
 * initialises only the billing SDK that matches the type. PayCenter later reads the Purchase and
 * PurchaseCallback built here when an order is placed, so initPurchase has to have run before a
 * type 1 payment. The pause and resume callbacks are forwarded to MobclickAgent and LogPicker.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import cn.jj.LogPicker.LogPicker;

import com.umeng.analytics.MobclickAgent;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class BlackWingsSecond extends Cocos2dxActivity {
	// 0.未连接运营商网络; 1.中国移动用户; 2.中国电信用户; 3.中国联通用户;
	private int paymentType = 0;

	private String subscriberId = "";

	// 移动MM计费，初始化
	private Purchase purchase = null;
	private PurchaseCallback purchaseCallback = null;

	static {
		// Loaded in the static initialiser, so the native libraries are present before any
		// activity callback runs.
		System.loadLibrary("logpicker");
		System.loadLibrary("cocos2dcpp");
	}

	private void detectOperator(Context context) {
		TelephonyManager telMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		paymentType = 0;

		// getSubscriberId returns null when no ID is available, for example without a SIM. In that
		// case the type comes from getPhoneType below.
		subscriberId = telMgr.getSubscriberId();

		if (subscriberId != null) {
			// The type is chosen by the ID's prefix: 46000, 46002 or 46007 give 1, 46001 gives 3
			// and 46003 gives 2. Any other non-null ID keeps 0. For example, an ID beginning 46003
			// yields 2.
			if (subscriberId.startsWith("46000")
					|| subscriberId.startsWith("46002")
					|| subscriberId.startsWith("46007"))
				paymentType = 1; // 中国移动
			else if (subscriberId.startsWith("46001"))
				paymentType = 3; // 中国联通
			else if (subscriberId.startsWith("46003"))
				paymentType = 2; // 中国电信
		} else
			paymentType = telMgr.getPhoneType();
	}

	/**
	 * 初始化移动MM计费
	 */
	private void initPurchase(String strPaykey) {

		if (strPaykey == null) {
			return;
		}

		// The asset line holds hex ciphertexts joined by "&&". The first decrypts with the fixed
		// key to give the key for the next two, and those two become the arguments of setAppInfo.
		String arrayPayKey[] = strPaykey.split("&&");

		if (arrayPayKey == null) {
			return;
		}

		String key = UpdateHelper.decryptToString(arrayPayKey[0], "<DES_KEY>");

		purchaseCallback = new PurchaseCallback(this);

		try {
			purchase = Purchase.getInstance();
			purchase.setAppInfo(UpdateHelper.decryptToString(arrayPayKey[1], key),
					UpdateHelper.decryptToString(arrayPayKey[2], key));
			// init receives the same callback object that PayCenter.payMm later reuses for every
			// order.
			purchase.init(this, purchaseCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Purchase getPurchase() {
		return purchase;
	}

	public PurchaseCallback getPurchaseCallback() {
		return purchaseCallback;
	}

	/**
	 * Activity Override
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PayCenter.instance().setBwActivity(this);

		detectOperator(this);
		// Native code learns the detected type before any SDK is initialised.
		EventCenter.setPaymentType(12345, paymentType);

		if (paymentType == 1) // 中国移动, 初始化移动MM计费
		{
			String strPayKey = UpdateHelper.readAssetLine(this, "info.i");
			initPurchase(strPayKey);
		} else if (paymentType == 2) // 中国电信
		{
		} else if (paymentType == 3) // 中国联通
		{
			Utils.getInstances().initSDK(this, 1);
		}

        LogPicker.init(this);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView g = new Cocos2dxGLSurfaceView(this);
		// Requests 5/6/5 bits of red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		g.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return g;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

        LogPicker.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);

        LogPicker.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);

        LogPicker.onResume();

	}
}
