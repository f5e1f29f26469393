/*
 * Drives the BlackWingsSecond activity under Robolectric with the stub pay SDKs, the shadowed
 * native EventCenter and local log and update servers, and checks what PayCenter tells the game
 * and what it sends out. Each test starts the game through start(imsi), and pay() replays one
 * purchase through PayActivity. ShadowEventCenter.received and the stub answers are statics shared
 * by all tests. So the list is cleared before each test, and the stub answers are set back to
 * their defaults after it.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import cn.jj.LogPicker.LogPicker;
import com.umeng.analytics.MobclickAgent;
import stubs.LogServer;
import stubs.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private LogServer logs;

	@Before
	public void startLogServer() throws Exception {
		ShadowEventCenter.received.clear();
		// A fresh server per test, stopped in reset, because only one can hold port 80 at a time.
		logs = new LogServer();
	}

	@After
	public void reset() {
		logs.stop();
		// These tests change the stub answers to PAID, FAILED or 0. Without this restore, a later
		// test would pay successfully.
		cn.egame.terminal.paysdk.EgamePay.answer = cn.egame.terminal.paysdk.EgamePay.CANCELLED;
		com.unicom.dcLoader.Utils.answer = 9;
	}

	private ActivityController<BlackWingsSecond> start(String imsi) {
		// The subscriber id must be set before setup, because onCreate picks the payment type from
		// it. null stands for a phone with no IMSI.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		return Robolectric.buildActivity(BlackWingsSecond.class).setup();
	}

	/** startIAPay as the game calls it, then PayActivity as Android runs it; returns what the game was told. */
	private List<String> pay(BlackWingsSecond game, int feetype) {
		Hashtable params = new Hashtable();
		params.put("feetype", feetype);
		params.put("feecode", "000");
		params.put("feename", "gold");
		// Cleared so the returned list holds only this purchase's calls, not the setPaymentType
		// call from start.
		ShadowEventCenter.received.clear();
		PayCenter.instance().startIAPay(params);
		// Robolectric only records the activity that startIAPay started. The test builds
		// PayActivity itself from that same intent, as Android would.
		Intent intent = shadowOf(game).getNextStartedActivity();
		ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, intent).setup();
		// PayActivity finishes itself during setup, once the stub SDK has answered synchronously.
		assertTrue(pay.get().isFinishing());
		pay.destroy();
		assertNull(PayCenter.instance().getPayActivity());
		// This is the live static list, so the next pay() clears it; callers read it at once, as
		// the .get(1) calls do.
		return ShadowEventCenter.received;
	}

	@Test
	public void startTellsTheGameItsPaymentTypeAndStartsLogPicker() {
		BlackWingsSecond game = start(null).get();
		// no IMSI: the phone type, GSM, is the MM path
		assertEquals(Arrays.asList("setPaymentType(12345, 1)"), ShadowEventCenter.received);
		assertNotNull(game.getPurchase());
		assertEquals(game, LogPicker.getContext());
	}

	@Test
	public void operatorFromImsi() {
		// IMSIs begin with MCC and MNC: 46002 (China Mobile) gives type 1, 46001 (China Unicom) 3,
		// 46003 (China Telecom) 2, and a US code 0.
		start("460021234567890");
		start("460011234567890");
		start("460031234567890");
		start("310261234567890");
		assertEquals(Arrays.asList("setPaymentType(12345, 1)", "setPaymentType(12345, 3)",
				"setPaymentType(12345, 2)", "setPaymentType(12345, 0)"), ShadowEventCenter.received);
		// The Unipay stub logs each initSDK with its mode; the first such log here carries mode 1.
		assertEquals("initSDK 1", ShadowLog.getLogsForTag("Unipay").get(0).msg);
	}

	@Test
	public void payThroughMm() {
		BlackWingsSecond game = start("460001234567890").get();
		// Every purchase first sends event 998, then event 500 with a state. Here the MM stub's
		// ORDER_NOT_PAID, 3, comes back as state=3.
		assertEquals(Arrays.asList("notifyListeners(998, null)", "notifyListeners(500, {state=3})"), pay(game, 1));
	}

	@Test
	public void payThroughEgame() {
		BlackWingsSecond game = start("460031234567890").get();
		// The Egame stub's answers map to states: CANCELLED by default gives 102, FAILED gives
		// 101, PAID gives 100.
		assertEquals("notifyListeners(500, {state=102})", pay(game, 2).get(1));
		cn.egame.terminal.paysdk.EgamePay.answer = cn.egame.terminal.paysdk.EgamePay.FAILED;
		assertEquals("notifyListeners(500, {state=101})", pay(game, 2).get(1));
		cn.egame.terminal.paysdk.EgamePay.answer = cn.egame.terminal.paysdk.EgamePay.PAID;
		assertEquals(Arrays.asList("notifyListeners(998, null)", "notifyListeners(500, {state=100})"), pay(game, 2));
	}

	@Test
	public void payThroughUnipay() {
		BlackWingsSecond game = start("460011234567890").get();
		// The Unipay stub's default answer 9 gives state 102, and answer 0 gives state 100.
		assertEquals(Arrays.asList("notifyListeners(998, null)", "notifyListeners(500, {state=102})"), pay(game, 3));
		com.unicom.dcLoader.Utils.answer = 0;
		assertEquals("notifyListeners(500, {state=100})", pay(game, 3).get(1));
	}

	@Test
	@Config(shadows = ShadowMobclickAgent.class)
	public void sessionRecordsOnPauseResumeAndExit() throws Exception {
		ActivityController<BlackWingsSecond> game = start(null);
		LogServer.awaitRegistration(game.get());
		game.pause().resume().pause().stop().destroy();
		List<LogServer.Record> records = logs.await(5);
		// Launch comes first, because it is awaited through registration before any lifecycle
		// call.
		assertEquals("/10000/APPID/Action/Launch", records.get(0).path);
		// the later records are sent at once, each on its own client, so they may arrive in any order
		assertEquals(Arrays.asList("EnterBackground", "EnterBackground", "EnterForeground", "Quit"), records.subList(1, 5)
				.stream().map(r -> r.path.substring("/10000/APPID/Action/".length())).sorted().toList());
		// setup's own resume plus the explicit resume give two onResume calls, and the two pauses
		// give two onPause calls.
		assertEquals(Arrays.asList("onResume BlackWingsSecond", "onPause BlackWingsSecond", "onResume BlackWingsSecond",
				"onPause BlackWingsSecond"), ShadowMobclickAgent.calls);
	}

	/** Keeps the game's calls to the analytics SDK, whose session state outlives a test in its statics. */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent {
		/**
		 * Static and never cleared. Only this test installs the shadow, through its Config.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void onResume(Context context) {
			calls.add("onResume " + context.getClass().getSimpleName());
		}

		@Implementation
		protected static void onPause(Context context) {
			calls.add("onPause " + context.getClass().getSimpleName());
		}
	}

	/**
	 * The update server runs only around the call, and checkAppVersion must finish its request
	 * before finally stops the server.
	 */
	private Hashtable checkVersion(Path versions) throws Exception {
		UpdateServer server = new UpdateServer(versions);
		try {
			return PayCenter.checkAppVersion();
		} finally {
			server.stop();
		}
	}

	@Test
	public void newerVersionComesBack() throws Exception {
		start(null);
		// A relative path, resolved from the directory the tests run in.
		Hashtable info = checkVersion(Paths.get("stubs/versions.tsv"));
		assertEquals("2", info.get("VersionID"));
		assertEquals("http://update.example/files/BlackWingsSecond-2.apk", info.get("FileURL"));
		assertEquals("5d41402abc4b2a76b9719d911017c592", info.get("HashCode"));
		assertEquals("修复支付问题，新增关卡", info.get("Comment"));
	}

	@Test
	public void sameVersionComesBackOnlyWhenCompulsory() throws Exception {
		start(null);
		Path versions = Files.createTempFile("versions", ".tsv");
		// The file offers only version 1, the same as the game's own. With Compulsory 0 the check
		// gives null; with 1 the row comes back.
		Files.writeString(versions, "gameid\tVersionID\tComment\tCompulsory\nYOUR_GAME_ID\t1\t重装\t0\n");
		assertNull(checkVersion(versions));
		Files.writeString(versions, "gameid\tVersionID\tComment\tCompulsory\nYOUR_GAME_ID\t1\t重装\t1\n");
		assertEquals("重装", checkVersion(versions).get("Comment"));
	}

	@Test
	public void serverDownOrErrorGivesNull() throws Exception {
		start(null);
		// Nothing listens on the update address, so the request fails and the result is null.
		assertNull(PayCenter.checkAppVersion());
		Path versions = Files.createTempFile("versions", ".tsv");
		// No row matches the game's id, so the server answers 404, which also gives null.
		Files.writeString(versions, "gameid\tVersionID\nOTHER_GAME\t9\n");
		assertNull(checkVersion(versions));
	}

	@Test
	public void deviceGameAndOsVersions() {
		BlackWingsSecond game = start(null).get();
		// Set after start; getDeviceInfo reads the id on each call and appends Build.MODEL with no
		// separator.
		shadowOf(game.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
		assertEquals("861234567890123" + Build.MODEL, PayCenter.getDeviceInfo());
		assertEquals("1.0", PayCenter.getGameVersion());
		assertEquals(Build.VERSION.RELEASE, PayCenter.getVersion());
	}

	@Test
	public void browserMailQuitAndDelete() throws Exception {
		BlackWingsSecond game = start(null).get();
		PayCenter.openWebBrowser("http://update.example/news");
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://update.example/news", view.getDataString());

		// The second argument, not the first, becomes the recipient; the last is the chooser's
		// title.
		PayCenter.sendEmail("me@game.example", "help@game.example", "Bug", "It crashed", "Send with");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("help@game.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));

		File file = File.createTempFile("save", ".dat");
		PayCenter.deleteFile(file.getPath());
		assertFalse(file.exists());
		// A second delete of a missing file must not throw.
		PayCenter.deleteFile(file.getPath());

		PayCenter.quitGame();
		assertTrue(game.isFinishing());
		// ShadowProcess records the kill of our own pid instead of ending the test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
