package cn.jj.BlackWingsSecond.jiuyi;

import java.util.Hashtable;

class EgameCallback implements cn.egame.terminal.paysdk.b {
	final PayCenter center;

	EgameCallback(PayCenter pc) {
		center = pc;
	}

	@Override
	public void a(String data) {
		// 取消支付
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "102");
		EventCenter.notifyListeners(500, hashtable);
	}

	@Override
	public void a(String data, int index) {
		// 购买失败
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "101");
		EventCenter.notifyListeners(500, hashtable);
	}
	
	@Override
	public void b(String data) {
		// 购买成功
		EventCenter.notifyListeners(998, null);
		
		Hashtable hashtable = new Hashtable();
		hashtable.put(UpdateHelper.STATE_KEY, "100");
		EventCenter.notifyListeners(500, hashtable);
	}
}
