/*
 * Listener for the payment SDK used for fee type 2. Every outcome first sends event 998 with no
 * properties, then event 500 whose state is 100 for success, 101 for failure or 102 for cancel.
 * The data and code arguments are ignored, and the PayCenter reference is only stored.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import java.util.Hashtable;

class EgameCallback implements cn.egame.terminal.paysdk.EgamePayListener {
	final PayCenter center;

	EgameCallback(PayCenter pc) {
		center = pc;
	}

	@Override
	public void payCancel(String data) {
		// 取消支付
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "102");
		EventCenter.notifyListeners(500, hashtable);
	}

	@Override
	public void payFailed(String data, int code) {
		// 购买失败
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "101");
		EventCenter.notifyListeners(500, hashtable);
	}
	
	@Override
	public void paySuccess(String data) {
		// 购买成功
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "100");
		EventCenter.notifyListeners(500, hashtable);
	}
}
