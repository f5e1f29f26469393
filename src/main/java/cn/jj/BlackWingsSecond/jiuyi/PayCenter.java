/*
 * Process-wide singleton whose static entry points route payment, update-check and utility
 * requests through the main game activity, which is held in a static field. startIAPay stores the
 * fee parameters and launches PayActivity. That activity's onStart calls back onPayActivityOk,
 * which sends the order to one of three billing SDKs by fee type. The other statics wrap device
 * queries, browser and email intents, file deletion and app exit. setBwActivity must run first, as
 * BlackWingsSecond.onCreate does, because almost every method uses that activity.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;

import com.unicom.dcLoader.Utils;

import java.io.File;
import java.util.Hashtable;

import mm.purchasesdk.Purchase;

public class PayCenter {
	
	/**
	 * Static, so the lazily created instance and the static entry points share it. It is set by
	 * the game activity's onCreate.
	 */
	private static BlackWingsSecond bwActivity;
	private static PayCenter instance = null;
	
	/**
	 * Non-null only while a PayActivity is between its onStart and its onDestroy.
	 */
	private Activity payActivity;
	/**
	 * Parameters of the pending payment. Each startIAPay call replaces them, and the pay methods
	 * read them.
	 */
	private Hashtable payParams;
	
	// 移动MM计费
	private Purchase purchase = null;
	private PurchaseCallback purchaseCallback = null;
	
	private PayCenter() {
		
	}
	
	private String buildDeviceInfo() {
		TelephonyManager telephonyManager = (TelephonyManager) bwActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		String model = android.os.Build.MODEL;
		// Plain concatenation with no separator. A null device ID is rendered as the text "null"
		// by string concatenation.
		return imei + model;
	}

	private void removeFile(String path) {
		File file = new File(path);
		// A missing file is ignored, and the result of delete is not checked.
		if (file.exists())
			file.delete();
	}
	private void sendEmailIntent(String from, String to, String subject,
			String body, String chooseTitle) {
		// Opens a chooser for the email apps. The recipient is always set; the subject and body
		// are set only when they are non-null.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { to });
		// put text to email
		if (body != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
		if (subject != null)
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		emailIntent.setType("message/rfc822");
		bwActivity.startActivity(Intent.createChooser(emailIntent, chooseTitle));
	}
	private void exitApp() {
		bwActivity.finish();
		// The process is killed right after finish, so neither the activity nor the native engine
		// keeps running.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	private void openUrl(String url) {
		Intent viewIntent = new Intent();
		viewIntent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		viewIntent.setData(content_url);
		bwActivity.startActivity(viewIntent);
	}
	
	private void payUnipay() {
		// feecode must be stored as a String in payParams, or this cast throws.
		String feeCode = (String) payParams.get("feecode");
		Utils.getInstances().pay(bwActivity, feeCode, new UnipayCallback(this));
	}
	
	public static Hashtable checkAppVersion() {
		return instance().checkVersion();
	}
	
	private void payMm() {
		String feeName = (String) payParams.get("feename");
		String feeCode = (String) payParams.get("feecode");
		
		//开始计费
		purchase = bwActivity.getPurchase();
		purchaseCallback = bwActivity.getPurchaseCallback();
		// Before the order is placed, the shared callback is given the current activity and this
		// order's fee name.
		purchaseCallback.setActivity(bwActivity);
		purchaseCallback.setFeeName(feeName);
		purchase.order(bwActivity, feeCode, purchaseCallback);
	}
	
	public static void deleteFile(String path) {
		instance().removeFile(path);
	}
	
	private void payEgame() {
		String feeCode = (String)payParams.get("feecode");
		
		cn.egame.terminal.paysdk.EgamePay.pay(bwActivity, feeCode, new EgameCallback(this));
	}
	
	/**
	 * Gathers device and screen details, posts them to the update server and returns the parsed
	 * update info. It returns null when the request yields "-1", when no update is due or when the
	 * package lookup fails. The HTTP request runs on the calling thread.
	 */
	private Hashtable checkVersion() {
		TelephonyManager tm = (TelephonyManager)bwActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String subscriberId = tm.getSubscriberId();
		String IMEI = tm.getDeviceId();
		String iccid = tm.getSimSerialNumber();
		
		Display d = bwActivity.getWindowManager().getDefaultDisplay();
		int[] resolution = new int[2];
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		resolution[0] = dm.widthPixels;
		resolution[1] = dm.heightPixels;

		String model = android.os.Build.MODEL;
		String systemVersion = android.os.Build.VERSION.RELEASE;
		
		PackageManager manager = bwActivity.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(bwActivity.getPackageName(), 0);
			// The app's versionCode, not its versionName, is what gets compared with the server's
			// VersionID.
			String currentVersionId = String.valueOf(info.versionCode);
			
			String result = UpdateHelper.postCheckUpdate(currentVersionId,
					"YOUR_GAME_ID",
					"android",
					"YOUR_PROMOTER_ID",
					resolution[0],
					resolution[1],
					model,
					systemVersion,
					IMEI,
					subscriberId,
					iccid);
			
			if (!result.equals("-1")) {
				return UpdateHelper.parseUpdateXml(currentVersionId, result);
			}
		} catch (NameNotFoundException e) {
		}
		
		return null;
	}
	
	private String getOsVersion() {
		return android.os.Build.VERSION.RELEASE;
	}
	
	public static String getDeviceInfo() {
		return instance().buildDeviceInfo();
	}
	public static String getGameVersion() {
		return instance().getAppVersionName();
	}
	public static  String getVersion() {
		return instance().getOsVersion();
	}
	private String getAppVersionName() {
		// This default is returned only when the package lookup throws.
		String versionName = "1.0";
        try {
            PackageManager manager = bwActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(bwActivity.getPackageName(), 0);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
        }
        return versionName;
	}
	
	/**
	 * Created on first use, without synchronisation.
	 */
	public static PayCenter instance() {
		if (instance == null)
			instance = new PayCenter();
		return instance;
	}
	public static void openWebBrowser(String url) {
		instance().openUrl(url);
	}
	public static void quitGame() {
		instance().exitApp();
	}
	
	public static void sendEmail(String from, String to, String subject,
			String body, String chooseTitle) {
		instance().sendEmailIntent(from, to, subject, body,
				chooseTitle);
	}
	public BlackWingsSecond getBwActivity() {
		return bwActivity;
	}
	public Activity getPayActivity() {
		return payActivity;
	}
	/**
	 * Chooses the SDK by feetype: 1 goes to payMm, 2 to payEgame and 3 to payUnipay. Any other
	 * value places no order. feetype must be stored as an Integer.
	 */
	public void onPayActivityOk() {
		// 1.中国移动; 2.中国电信; 3.中国联通;
		Integer feeType = (Integer) payParams.get("feetype");
		if (feeType == 1) {
			payMm();
		} else if (feeType == 2) {
			payEgame();
		} else if (feeType == 3) {
			payUnipay();
		}		
	}
	
	public void setBwActivity(BlackWingsSecond bwActivity_) {
		bwActivity = bwActivity_;
	}
	public void setPayActivity(Activity payActivity) {
		this.payActivity = payActivity;
	}
	
	// parameters
	// feetype
	// feecode
	// feename
	public void startIAPay(Hashtable params) {
		payParams = params;
		
		// Only launches PayActivity; the order is placed when that activity starts. The request
		// code 998 is the same number the callbacks send as an event id.
		Intent intent = new Intent(bwActivity, PayActivity.class);
		bwActivity.startActivityForResult(intent, 998);
	}
}
