/*
 * Checks LogPicker's records end to end. Each test starts a local LogServer, a plain Activity and
 * a connected Wi-Fi network, calls LogPicker's static API, then reads the head, pararm and debug
 * fields of the posts that arrive. LogPicker keeps its state in statics, so the tests reset debug
 * mode, operationTime and BackTimeCount first. Records sent before registration or while offline
 * are dropped rather than queued, so tests register first with launch().
 */
package cn.jj.LogPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.LogServer;

@RunWith(RobolectricTestRunner.class)
public class LogPickerTest {
	private LogServer logs;
	private Activity activity;

	@Before
	public void start() throws Exception {
		// Without these resets, the statics would keep values from an earlier test.
		LogPicker.setDebugInfo(false);
		LogPicker.operationTime = 0;
		LogPicker.BackTimeCount = 0;
		logs = new LogServer();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The active network sets NetType; connected Wi-Fi gives "wifi".
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void stop() {
		logs.stop();
	}

	private void setNetwork(NetworkInfo network) {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
	}

	/** init and the first onResume, as the game calls them, until the log server's answer is kept. */
	private void launch() throws Exception {
		LogPicker.init(activity);
		LogPicker.onResume();
		// LogPicker stores the registration flag on the main looper when the server's answer
		// arrives, so the looper must be pumped until the flag is there.
		LogServer.awaitRegistration(activity);
	}

	@Test
	public void initRegistersTheLaunch() throws Exception {
		launch();
		// The Launch head carries ten keys and its pararm nine; exact sets catch both added and
		// missing fields.
		LogServer.Record launch = logs.await(1).get(0);
		assertEquals("/10000/APPID/Action/Launch", launch.path);
		assertEquals(new HashSet<String>(Arrays.asList("appkey", "appVer", "UUID", "Device_time", "NetType", "NetName",
				"Operator", "SystemVer", "AvailMem", "SystemType")), JSON.parseObject(launch.head).keySet());
		assertEquals("APPKEY", JSON.parseObject(launch.head).getString("appkey"));
		assertEquals("wifi", JSON.parseObject(launch.head).getString("NetType"));
		assertEquals("android", JSON.parseObject(launch.head).getString("SystemType"));
		assertEquals(new HashSet<String>(Arrays.asList("MAC", "Channel", "DeviceName", "DeviceVer", "ScreenResolution",
				"SystemName", "MemTotal", "CPUName", "CPUHz")), JSON.parseObject(launch.pararm).keySet());
		assertEquals("CHANNEL", JSON.parseObject(launch.pararm).getString("Channel"));
		assertEquals("Android", JSON.parseObject(launch.pararm).getString("SystemName"));

		// a later init finds the registration, and the same UUID
		S2Server.REGEDIT = false;
		LogPicker.init(activity);
		LogPicker.sendCustomAction("again", "{}");
		LogServer.Record again = logs.await(2).get(1);
		assertEquals("/10000/APPID/Action/Custom/again", again.path);
		// The UUID matches because DeviceUUID reads the stored value again.
		assertEquals(JSON.parseObject(launch.head).getString("UUID"), JSON.parseObject(again.head).getString("UUID"));
	}

	@Test
	public void recordsAreDroppedBeforeRegistrationAndWithoutNetwork() throws Exception {
		LogPicker.init(activity);
		LogPicker.onResume();
		// Sent before registration, so it is dropped.
		LogPicker.sendCustomAction("early", "{}");
		LogServer.awaitRegistration(activity);
		// A null active network means offline, so neither the custom action nor the onResume that
		// follows sends anything.
		setNetwork(null);
		LogPicker.sendCustomAction("offline", "{}");
		LogPicker.onResume();
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
				0, true, NetworkInfo.State.CONNECTED));
		LogPicker.sendCustomAction("online", "{}");
		List<LogServer.Record> records = logs.await(2);
		// await returns as soon as two records have come, so this pause gives a stray third one
		// time to arrive before the count is checked.
		Thread.sleep(200);
		assertEquals(2, records.size());
		assertEquals("/10000/APPID/Action/Custom/online", records.get(1).path);
	}

	@Test
	public void customActionAndEvent() throws Exception {
		launch();
		LogPicker.sendCustomAction("shop", "{\"item\":\"sword\"}");
		// Actions go under Action/Custom/name and events under Event/Custom/name; the pararm is
		// sent as given.
		assertEquals("/10000/APPID/Action/Custom/shop", logs.await(2).get(1).path);
		LogPicker.sendCustomEvent("boss", "{\"level\":3}");
		LogServer.Record event = logs.await(3).get(2);
		assertEquals("/10000/APPID/Event/Custom/boss", event.path);
		assertEquals("{\"level\":3}", event.pararm);
	}

	@Test
	public void accountRecords() throws Exception {
		launch();
		LogPicker.sendLogin("player1");
		LogPicker.sendLoginFail("player1");
		LogPicker.sendLoginSucess("player1");
		LogPicker.sendLogout("player1");
		List<LogServer.Record> records = logs.await(5);
		HashSet<String> paths = new HashSet<String>();
		// The first record, Launch, is skipped. The set ignores arrival order, since the four
		// records may come in any order.
		for (LogServer.Record record : records.subList(1, 5)) {
			paths.add(record.path);
			assertEquals("{\"account\":\"player1\"}", record.pararm);
		}
		assertEquals(new HashSet<String>(Arrays.asList("/10000/APPID/Action/Login", "/10000/APPID/Event/LoginFail",
				"/10000/APPID/Event/LoginSucess", "/10000/APPID/Action/Logout")), paths);
	}

	@Test
	public void operationCarriesTimeSinceTheLastOne() throws Exception {
		launch();
		LogPicker.sendOperation("tap", 1, 2, 0);
		// With operationTime reset to 0, the first operation has timeslot 0.
		assertEquals(0, JSON.parseObject(logs.await(2).get(1).pararm).getLongValue("timeslot"));
		Thread.sleep(100);
		LogPicker.sendOperation("swipe", 3, 4, 0);
		LogServer.Record swipe = logs.await(3).get(2);
		assertEquals("/10000/APPID/Action/Operation", swipe.path);
		assertEquals("swipe", JSON.parseObject(swipe.pararm).getString("operation"));
		assertEquals(3f, JSON.parseObject(swipe.pararm).getFloatValue("screen_x"), 0);
		// The second operation carries the time since the first: after a 100 ms sleep, at least
		// 100.
		assertTrue(JSON.parseObject(swipe.pararm).getLongValue("timeslot") >= 100);
	}

	@Test
	public void debugInfo() throws Exception {
		launch();
		// With debug off, no debug field is posted, so Record.debug is null and nothing is logged
		// under DEBUG.
		assertNull(logs.await(1).get(0).debug);
		assertTrue(ShadowLog.getLogsForTag("DEBUG").isEmpty());
		LogPicker.setDebugInfo(true);
		LogPicker.sendCustomEvent("debugged", "{}");
		assertEquals("true", logs.await(2).get(1).debug);
		assertFalse(ShadowLog.getLogsForTag("DEBUG").isEmpty());
		// Debug mode also posts debug=true and logs each record under the DEBUG tag with the
		// prefix "JJSDK: ".
		assertTrue(ShadowLog.getLogsForTag("DEBUG").get(0).msg.startsWith("JJSDK: "));
	}
}
