/*
 * Listener for the billing SDK used for payment type 1. One instance is created at startup and
 * reused for every order. Only onBillingFinish reaches the game: it sends event 998, then event
 * 500 carrying the SDK's own result code as the state, instead of the fixed 100/101/102 the other
 * listeners use. Init, query and unsubscribe results are only printed to standard output.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class PurchaseCallback implements OnPurchaseListener {
    private String feeName;
    /**
     * Set by PayCenter.payMm before each order, together with feeName.
     */
    private BlackWingsSecond activity;

    /**
     * The context argument is not kept.
     */
    public PurchaseCallback(Context context){
        
    }
    
    public void setActivity(BlackWingsSecond value) {
    	activity = value;
    }
    
    public void setFeeName(String name) {
    	feeName = name;
    }
    
    @Override
    public void onAfterApply() {
    	
    }

    @Override
    public void onAfterDownload() {
    	
    }

    @Override
    public void onBeforeApply() {
    	
    }

    @Override
    public void onBeforeDownload() {
    	
    }

    @Override
    public void onBillingFinish(int code, HashMap arg1) {
		EventCenter.notifyListeners(998, null);
		
		// the raw billing result code is passed on as the state
		Hashtable hashtable = new Hashtable();
		// The code is only converted to a string, so a result code of 102 is sent as the state
		// "102".
		hashtable.put(UpdateHelper.STATE_KEY, String.valueOf(code));
		EventCenter.notifyListeners(500, hashtable);
    }

    @Override
    public void onInitFinish(int code) {
        System.out.println("[onInitFinish] init result：" + Purchase.getReason(code));
    }

    @Override
    public void onQueryFinish(int code, HashMap arg1) {
        System.out.println("[onQueryFinish] query result：" + Purchase.getReason(code));
    }

    @Override
    public void onUnsubscribeFinish(int code) {
        System.out.println("[onUnsubscribeFinish] unsubscrible result：" + Purchase.getReason(code));
    }
}
