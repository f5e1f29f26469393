/*
 * Short-lived activity that PayCenter.startIAPay launches to place an order. On its first onStart
 * it registers itself and triggers the payment through onPayActivityOk, then finishes at once.
 * onDestroy clears the registration, so the next launch places an order again.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pay, menu);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		PayCenter.instance().setPayActivity(null);
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The null check stops a repeated onStart from placing a second order while this instance
		// is still registered.
		if (PayCenter.instance().getPayActivity() == null) {
			PayCenter.instance().setPayActivity(this);
			PayCenter.instance().onPayActivityOk();
			this.finish();
		}
	}
}
