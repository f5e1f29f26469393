/*
 * Checks that JJHttpPost reports a refused connection through onError alone. The assertion comes
 * right after the call, so the callback must have run before asyncExecutorForCallBack returns, and
 * onSuccess must not run as well.
 */
package cn.jj.LogPicker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JJHttpPostTest {

	@Test
	public void callbackHearsOfAServerThatIsDown() {
		final StringBuilder heard = new StringBuilder();
		// no log server runs, so the connection is refused
		new JJHttpPost().asyncExecutorForCallBack("http://logs.example/10000/APPID/Action/Launch", new JJHttpCallback() {
			@Override
			public void onSuccess(String result) {
				heard.append("success");
			}

			@Override
			public void onError() {
				heard.append("error");
			}
		}, "head", "{}", "pararm", "{}");
		assertEquals("error", heard.toString());
	}
}
