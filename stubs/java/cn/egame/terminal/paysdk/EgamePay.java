package cn.egame.terminal.paysdk;

import android.app.Activity;

/**
 * Stand-in for China Telecom Egame's pay SDK: no payment behind it. It answers with answer,
 * CANCELLED unless a test sets another.
 */
public class EgamePay {
	public static final int PAID = 0;
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;

	public static int answer = CANCELLED;

	public static void pay(Activity activity, String feeCode, EgamePayListener listener) {
		if (answer == PAID)
			listener.paySuccess(feeCode);
		else if (answer == FAILED)
			listener.payFailed(feeCode, FAILED);
		else
			listener.payCancel(feeCode);
	}
}
