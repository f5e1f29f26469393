/*
 * Receives a request's outcome: the body text on success, or a bare error signal.
 */
package cn.jj.LogPicker.util;

public abstract class JJHttpCallback {

	public abstract void onSuccess(String response);

	public abstract void onError();
}
