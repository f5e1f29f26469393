/*
 * Builds analytics requests and posts them asynchronously. Each URL is DOMAIN plus COMMIT_MID plus
 * an endpoint path. Each body pairs a "head" JSON, a fresh app and device snapshot from getHead,
 * with a "pararm" JSON for the event. init must run before any send: it loads the REGEDIT flag
 * from shared preferences and builds COMMIT_MID. Every send except sendLaunch returns early unless
 * REGEDIT is true and the network is connected. sendLaunch needs only a connection, and when it
 * succeeds it persists REGEDIT. As a result, events sent before the first successful launch on a
 * device are dropped, and nothing here queues them.
 */
package cn.jj.LogPicker;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jj.LogPicker.Info.AppInfo;
import cn.jj.LogPicker.Info.DeviceInfo;
import cn.jj.LogPicker.Info.NetInfo;
import cn.jj.LogPicker.jsonObj.JsonAccount;
import cn.jj.LogPicker.jsonObj.JsonHead;
import cn.jj.LogPicker.jsonObj.JsonLaunchPararm;
import cn.jj.LogPicker.jsonObj.JsonOperation;
import cn.jj.LogPicker.jsonObj.JsonTimeslot;
import cn.jj.LogPicker.util.DateUtil;
import cn.jj.LogPicker.util.JJHttp;
import cn.jj.LogPicker.util.JJHttpCallback;
import cn.jj.LogPicker.util.JJLog;

import com.alibaba.fastjson.JSON;

/**
 * 日志埋点服务S2S服务器交互类
 *
 */
public class S2Server {

	//域名
	final static String DOMAIN = "http://logs.example/";
	
	//动作路径
	static String COMMIT_MID = "";						//"{verCode}/{appID}/"
	
	/**
	 * Preference file and key that keep the registered flag across process restarts.
	 */
	final static String REGEDIT_FILE = "LogPicker_regedit.xml";	//用于保存sharePreferrence信息
	final static String REGEDIT_ID = "isRegedit";		//用于判断是否在S2S服务器上登陆过
	
	/**
	 * Gate for every send except sendLaunch; it only becomes true after a launch request succeeds.
	 */
	static boolean REGEDIT = false;		//是否在S2S服务器端登陆过信息
	static SharedPreferences SAVE;
	static Context CONTEXT;
	
	
	/**
	 * 获取包头的JSON
	 * @return
	 */
	private static String getHead() {
		StringBuilder out = new StringBuilder("{");
		out.append("}");

		// A new head is built for every request, so the timestamp, network and memory fields
		// reflect the moment of sending; the platform is always "android".
		return JSON.toJSONString(new JsonHead(AppInfo.getAppKey(),
				AppInfo.getAppVerName(), DeviceInfo.getUUID(),
				DateUtil.getTimestamp(), DeviceInfo.getNetType(),
				DeviceInfo.getNetName(), DeviceInfo.getOperator(),
				DeviceInfo.getSystemVer(), DeviceInfo.getAvailMem(), "android")); 
	}

	
	//初始化操作
	public static void init(Context context) {
		CONTEXT = context;

		SAVE = CONTEXT.getSharedPreferences(REGEDIT_FILE, Context.MODE_PRIVATE);
		REGEDIT = SAVE.getBoolean(REGEDIT_ID, false);
		// Example: version code 10000 and app ID abc give "10000/abc/", which then has the
		// endpoint path appended.
		COMMIT_MID = LogPicker.getVerCode() + "/" + AppInfo.getAppID() + "/";		//初始化上传描述信息
		
		if(LogPicker.DEBUG){
			JJLog.d("commit http url mid: " + COMMIT_MID);
		}
	}
	
	
	/**
	 * Action/Custom/{name}
	 * 
	 * @param name
	 * @param json
	 */
	public static void sendCustomAction(String name, String json) {
		
		// Dropped silently; the caller gets no signal that the event was not sent.
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		// name goes into the URL path as given, with no encoding in this method.
		String suffix = COMMIT_MID + "Action/Custom/" + name;

		String json_head = getHead();
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("name " + name + " json " + json);
		}
		
		// The trailing arguments alternate key and value: "head" with the head JSON, "pararm" with
		// the event JSON.
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm", json);

	}

	/**
	 * Event/Custom/{name}
	 * 
	 * @param name
	 * @param json
	 */
	public static void sendCustomEvent(String name, String json) {

		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Event/Custom/" + name;

		String json_head = getHead();
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("name " + name + " json " + json);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm", json);
	}

	/**
	 * Action/EnterBackground
	 * 
	 * @param timeslot
	 */
	public static void sendEnterBackground(long timeslot) {
		
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Action/EnterBackground";

		String json_head = getHead();
		// The timeslot is wrapped in a JsonTimeslot object so the server receives JSON instead of
		// a bare number.
		String json_timeslot = JSON.toJSONString(new JsonTimeslot(timeslot));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("timeslot: " + timeslot);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_timeslot);

	}

	/**
	 * Action/EnterForeground
	 */
	public static void sendEnterForeground() {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}
		
		String suffix = COMMIT_MID + "Action/EnterForeground";

		String json_head = getHead();

		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
		}
		
		// This endpoint has no parameters, so an empty JSON object is sent as "pararm".
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm", "{}");
	}

	/**
	 * Action/Launch
	 * 成功后记录已在服务器登记
	 */
	public static void sendLaunch() {
		// Not gated on REGEDIT, because this is the request whose success sets it.
		if (!NetInfo.isConnect()) {
			return;
		}
		
		String suffix = COMMIT_MID + "Action/Launch";

		final String json_head = getHead();
		String json_pararm = JSON.toJSONString(new JsonLaunchPararm(DeviceInfo
				.getMac(), AppInfo.getAppChannel(), DeviceInfo.getDeviceName(),
				DeviceInfo.getDeviceVer(), DeviceInfo.getScreenResolution(),
				DeviceInfo.getSystemName(), DeviceInfo.getMemTotal(),
				DeviceInfo.getCpuName(), DeviceInfo.getCpuHz()));
		
		if(LogPicker.DEBUG){
			JJLog.d("suffix: " + suffix);
			JJLog.d("domain: " + DOMAIN + suffix);
		}
		
		JJHttp.asyncExecutorForCallBack(DOMAIN + suffix,
				new JJHttpCallback() {
					@Override
					public void onSuccess(String result) {
						// commit() writes the flag synchronously before the in-memory flag flips.
						// The check skips the write on later launches once registered.
						if (!REGEDIT) {
							SAVE.edit().putBoolean(REGEDIT_ID, true).commit();
							REGEDIT = true;
						}
					}

					// A failed launch leaves REGEDIT false, so every other send stays blocked
					// until a later sendLaunch succeeds.
					@Override
					public void onError() {
					}
				},
				"head",
				json_head,
				"pararm",
				json_pararm);

	}

	/**
	 * Action/Login
	 * 
	 * @param account
	 */
	public static void sendLogin(String account) {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Action/Login";

		String json_head = getHead();
		// The account string is wrapped in JsonAccount; the same shape is used by login, login
		// fail, login success and logout.
		String json_account = JSON.toJSONString(new JsonAccount(account));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("account " + account);
		}

		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_account);
	}

	/**
	 * Event/LoginFail
	 * 
	 * @param account
	 */
	public static void sendLoginFail(String account) {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}
		
		String suffix = COMMIT_MID + "Event/LoginFail";

		String json_head = getHead();
		String json_account = JSON.toJSONString(new JsonAccount(account));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("account " + account);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_account);
	}

	
	/**
	 * Event/LoginSucess
	 * @param account
	 */
	public static void sendLoginSucess(String account) {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}
		
		String suffix = COMMIT_MID + "Event/LoginSucess";

		String json_head = getHead();
		String json_account = JSON.toJSONString(new JsonAccount(account));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("account " + account);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_account);
	}
	
	/**
	 * Action/Logout
	 * 
	 * @param account
	 */
	public static void sendLogout(String account) {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Action/Logout";

		String json_head = getHead();
		String json_account = JSON.toJSONString(new JsonAccount(account));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("account " + account);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_account);
	}

	/**
	 * Action/Operation
	 * 
	 * @param name
	 * @param x
	 * @param y
	 * @param z
	 * @param timeslot
	 */
	public static void sendOperation(String name, float x, float y, float z,
			long timeslot) {
		// timeslot comes already computed from LogPicker.sendOperation; it is only serialized
		// here.
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Action/Operation";

		String json_head = getHead();
		String json = JSON.toJSONString(new JsonOperation(name, x, y, z,
				timeslot));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("operator  " + name + " x " + x + " y " + y + " z " + z + " timeslot " + timeslot);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm", json);
	}

	/**
	 * Action/Quit
	 * 
	 * @param timeslot
	 */
	public static void sendQuit(long timeslot) {
		if (!REGEDIT || !NetInfo.isConnect()) {
			return;
		}

		String suffix = COMMIT_MID + "Action/Quit";

		String json_head = getHead();
		String json_timeslot = JSON.toJSONString(new JsonTimeslot(timeslot));
		
		if(LogPicker.DEBUG){
			JJLog.d("domain: " + DOMAIN + suffix);
			JJLog.d("timeslot: " + timeslot);
		}
		
		JJHttp.asyncExecutor(DOMAIN + suffix, "head", json_head, "pararm",
				json_timeslot);
	}
}
