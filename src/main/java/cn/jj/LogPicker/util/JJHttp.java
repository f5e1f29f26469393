/*
 * Sends form-encoded POST requests through the loopj AsyncHttpClient, either only logging the
 * outcome or relaying it to a JJHttpCallback. Each call builds its own client, sets a
 * "JJ_LogPicker/" user agent followed by LogPicker.getVerName(), and turns the varargs into name
 * and value parameters. init stores a main-looper Handler and a JJHttpPost in static fields.
 */
package cn.jj.LogPicker.util;

import android.content.Context;
import android.os.Handler;

import cn.jj.LogPicker.LogPicker;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class JJHttp {

	static Handler handle;
	static JJHttpPost post ;
	/**
	 * values is read in pairs, so its length must be even: ("a","1","b","2") yields a=1 and b=2.
	 */
	public static void asyncExecutor(final String url , String...values ) {
		AsyncHttpClient myClient = new AsyncHttpClient();
		myClient.setUserAgent("JJ_LogPicker/" +LogPicker.getVerName());
		RequestParams param = null;
		if (values != null) {
			param = new RequestParams();
			for (int i = 0; i < values.length; i+= 2) {
				param.add(values[i], values[i+1]);
			}
		}
		// When LogPicker.DEBUG is set, a debug=true field is added after the caller's pairs.
		if (LogPicker.DEBUG) {
			param.add("debug", "true");
		}
		// The call returns at once; the handler only logs the outcome in debug mode, so a failed
		// post otherwise goes unreported.
		myClient.post(url ,param, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int httpcode, Header[] headers, byte[] response, Throwable cause) {
				
				if(LogPicker.DEBUG)
					JJLog.d("Fail no http callback "+url+" "+cause.toString());
			}

			@Override			
			public void onSuccess(int httpcode, Header[] headers, byte[] response) {
				if (LogPicker.DEBUG) {
					JJLog.d("Success no http callback "+url+" ");

				}

			}});
	}
	/**
	 * Same request as asyncExecutor, but each response reaches callback: onError on failure,
	 * onSuccess with the body as text.
	 */
	public static void asyncExecutorForCallBack(final String url ,
			final JJHttpCallback callback, String... values) {

		AsyncHttpClient myClient = new AsyncHttpClient();
		myClient.setUserAgent("JJ_LogPicker/" +LogPicker.getVerName());
		RequestParams param = null;
		if (values != null) {
			param = new RequestParams();
			for (int i = 0; i < values.length; i+= 2) {
				param.add(values[i], values[i+1]);
			}
		}
		if (LogPicker.DEBUG) {
			param.add("debug", "true");
		}
		myClient.post(url ,param, new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int httpcode, Header[] headers, byte[] response, Throwable cause) {
				
				if(LogPicker.DEBUG)
					JJLog.d("Fail http callback "+url+" "+cause.toString());
				callback.onError();
				
			}

			@Override			
			public void onSuccess(int httpcode, Header[] headers, byte[] response) {
				// Decodes the body with the platform default charset.
				String str = new String(response);
				if (LogPicker.DEBUG) {
				
					JJLog.d("Success http callback "+url+" "+str);

				}
				callback.onSuccess(str);
			}});
	}
	
	/**
	 * Uses the Context only to reach its main Looper, so the Handler is bound to the main thread.
	 */
	public static void init(Context context) {
		handle = new Handler(context.getMainLooper());
		post = new JJHttpPost();
	}
}
