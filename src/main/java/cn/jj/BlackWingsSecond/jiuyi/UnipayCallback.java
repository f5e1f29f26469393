/*
 * Listener for the payment SDK used for fee type 3. After event 998 it sends event 500 with state
 * 102 when the result number is 9, and state 100 for every other number.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import com.unicom.dcLoader.Utils;

import java.util.Hashtable;

class UnipayCallback implements Utils.UnipayPayResultListener {
	final PayCenter center;

	UnipayCallback(PayCenter pc) {
		center = pc;
	}
	
	@Override
	public void PayResult(String state, int number, String message) {
		EventCenter.notifyListeners(998, null);
		
		// Only the number 9 maps to 102. Any other number, such as 1, sends state 100; the state
		// and message arguments are not read.
		if (number == 9) {
			Hashtable hashtable = new Hashtable();
        	hashtable.put(UpdateHelper.STATE_KEY, "102");
			EventCenter.notifyListeners(500, hashtable);
		} else {
			Hashtable hashtable = new Hashtable();
        	hashtable.put(UpdateHelper.STATE_KEY, "100");
			EventCenter.notifyListeners(500, hashtable);
		}

	}
}
