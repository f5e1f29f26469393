/*
 * Performs the same form-encoded POST as JJHttp with Apache HttpClient, but synchronously: execute
 * blocks the calling thread until the response arrives. Parameters are UTF-8 encoded from
 * alternating name and value strings, and each call creates and then shuts down its own
 * DefaultHttpClient.
 */
package cn.jj.LogPicker.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class JJHttpPost {
	/**
	 * The response is neither read nor checked; exceptions are reported only as stack traces.
	 */
	public  void asyncExecutor(String url , String...values ) {
		HttpPost post = new HttpPost(url);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (values != null) {
			for (int i = 0; i < values.length; i+= 2) {
			list.add(new BasicNameValuePair(values[i], values[i+1]));
			}
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			HttpClient httpclient = new DefaultHttpClient();
			httpclient.execute(post);
			httpclient.getConnectionManager().shutdown();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		

	}

	public  void asyncExecutorForCallBack(String url, JJHttpCallback callback, String... values) {

		HttpPost post = new HttpPost(url);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (values != null) {
			for (int i = 0; i < values.length; i+= 2) {
			list.add(new BasicNameValuePair(values[i], values[i+1]));
			}
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(post);
			// Only status 200 counts as success; any other code, 201 or 404 alike, goes to onError
			// without reading the body.
			if (response.getStatusLine().getStatusCode() == 200) {
				callback.onSuccess(EntityUtils.toString(response.getEntity()));
			} else {
				callback.onError();
			}
			httpclient.getConnectionManager().shutdown();
		
		} catch (UnsupportedEncodingException e) {
			// UnsupportedEncodingException is a subclass of IOException, so it has to be caught
			// first; this branch prints the trace without calling the callback.
			e.printStackTrace();
			
		} catch (IOException e) {
			e.printStackTrace();
			callback.onError();
			
		}
	}
}
