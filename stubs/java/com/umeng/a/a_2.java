package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's session calls: it sends nothing and only logs each call under
 * the tag "a_2".
 */
public class a_2 {
	public static void a(Context context) {
		Log.i("a_2", "pause " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.i("a_2", "resume " + context.getClass().getSimpleName());
	}
}
