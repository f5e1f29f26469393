/*
 * Tracks how long the app runs in the foreground and forwards lifecycle and user events to
 * S2Server. init must run before anything else: it stores the context, initializes the info and
 * HTTP helpers ahead of S2Server, and records the start time. onResume and onPause bracket each
 * foreground period. The gap between them is added to BackTimeCount, so getRunTime leaves out time
 * spent in the background, and each pause reports how long the app was in front since the last
 * resume. The other public send methods pass straight through to S2Server, except sendOperation,
 * which adds the run-time gap since the previous operation.
 */
package cn.jj.LogPicker;

import android.content.Context;

import cn.jj.LogPicker.Info.AppInfo;
import cn.jj.LogPicker.Info.DeviceInfo;
import cn.jj.LogPicker.Info.NetInfo;
import cn.jj.LogPicker.util.DateUtil;
import cn.jj.LogPicker.util.JJHttp;

public class LogPicker {

	static Context CONTEXT;
	
	//与之相关的版本信息
	static final int VERCODE = 10000;		//版本号
	static final String VERNAME = "1.0.1";	//版本名称
	
	public static boolean DEBUG = false;	//是否显示调试信息
	
	//当前这次操作与上次操作的时间差，用于动作日志上传。（以一次sendOperation为准）
	static long operationTime = 0;
	
	//后台时长统计
	static long BackTime = 0;		//切到后台的时刻
	static long BackTimeCount = 0;	//总共的后台时刻相差值
	
	//每次回到前台的时间，用于上传每次回到前台的时长
	static long everyForeTime = 0;
	
	//程序启动时刻，在init中赋值
	static long StartTime;
	
	//是否已经启动过 onResume的时候
	static boolean isLaunch = false;
	
	/**
	 * 初始化
	 * @param context
	 */
	public static void init(Context context) {
		CONTEXT = context;
		
		//确保如下类在第一时间初始化
		NetInfo.init(context);
		JJHttp.init(context);
		// AppInfo must be ready before S2Server.init, which reads AppInfo.getAppID to build its
		// upload path.
		AppInfo.init(context);
		DeviceInfo.init(context);
		
		//S2Server初始化
		S2Server.init(context);
		
		StartTime = DateUtil.getTimestamp();	//赋值当前启动时间
		
		// Resetting this makes the next onResume count as a launch and call sendLaunch instead of
		// sendEnterForeground.
		isLaunch = false;	//程序是否已经启动过 初始化为false
	}
	
	public static Context getContext() {
		return CONTEXT;
	}
	
	public static int getVerCode(){
		return VERCODE;
	}
	
	public static String getVerName() {
		return VERNAME;
	}
	
	/**
	 * 获取时间戳
	 * @return
	 */
	public static long getTimeStamp(){
		return DateUtil.getTimestamp();
	}
	
	/**
	 * 获取本次回到前台后的时长
	 * @return
	 */
	public static long getEveryForegroundTime(){
		return getTimeStamp() - everyForeTime;
	}
	
	/**
	 * 获得启动到现在的总用时（除去后台时长）
	 * @return
	 */
	public static long getRunTime(){
		// Example: started at 1000, now 10000, with 3000 spent in the background, the result is
		// 6000.
		return DateUtil.getTimestamp() - StartTime - BackTimeCount;
	}
	
	
	
	
	
	
	
	//-------------------------------------------
	
	/**
	 * 应用切换到后台时调用
	 * 记录切到后台的时刻，并发送本次在前台的时长
	 */
	public static void onPause(){
		
		// The next onResume subtracts this to get the length of the background gap.
		BackTime = getTimeStamp();
		
		//发送每次回到前台的时长
		S2Server.sendEnterBackground(getEveryForegroundTime());
		 
	}
	
	/**
	 * 应用从后台切换到前台时调用
	 */
	public static void onResume(){
		
		//非第一次启动
		if(isLaunch)
		{
			//累加 后台时刻 = 累加上打开时刻 - 进入后台时刻
			BackTimeCount += (getTimeStamp() - BackTime);
			// Only resumes after the first one add a background gap; the first resume after init
			// has no matching pause.
			S2Server.sendEnterForeground();
		}else{
			S2Server.sendLaunch();
			isLaunch = true;
		}
		
		// This is set on the first launch too, so the first pause measures from the launch.
		everyForeTime = getTimeStamp();		//记录下回到前台时刻的时间
	}
	
	/**
	 * 应用退出时调用：
	 */
	public static void onDestroy() {
		// Quit always reports a timeslot of 0.
		S2Server.sendQuit(0);
	}
	
	
	//-------------------------------------------
	
	
	/**
	 * 设置调试信息
	 * @param flag
	 */
	public static void setDebugInfo(boolean flag){
		DEBUG = flag;
	}
	
	
	
	
	//-------------用户操作请求方法 ---------------
	
	
	
	
	public static void sendCustomAction(String name, String json){
		S2Server.sendCustomAction(name, json);
	}
	
	public static void sendCustomEvent(String name, String json){
		S2Server.sendCustomEvent(name, json);
	}
	
	public static void sendLogin(String account){
		S2Server.sendLogin(account);
	}
	
	public static void sendLoginFail(String account){
		S2Server.sendLoginFail(account);
	}
	
	public static void sendLoginSucess(String account) {
		S2Server.sendLoginSucess(account);
	}
	
	public static void sendLogout(String account) {
		S2Server.sendLogout(account);
	}
	
	public static void sendOperation(String name, float x, float y, float z) {
		long timeslot = 0;
		long time = getRunTime();
		
		// The first operation reports 0. After that the gap is the difference in run time, e.g.
		// 500 then 800 gives 300.
		if(0 != operationTime) {
			timeslot = time - operationTime;
			operationTime = time;
		}else{
			operationTime = time;
		}
		
		S2Server.sendOperation(name, x, y, z, timeslot);
	}
}
