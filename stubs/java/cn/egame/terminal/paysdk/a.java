package cn.egame.terminal.paysdk;

import android.app.Activity;

/**
 * Stand-in for China Telecom Egame's pay SDK: no payment behind it. It answers with answer,
 * CANCELLED unless a test sets another.
 */
public class a {
	public static final int PAID = 0;
	public static final int FAILED = 1;
	public static final int CANCELLED = 2;

	public static int answer = CANCELLED;

	public static void a(Activity activity, String feeCode, b listener) {
		if (answer == PAID)
			listener.b(feeCode);
		else if (answer == FAILED)
			listener.a(feeCode, FAILED);
		else
			listener.a(feeCode);
	}
}
