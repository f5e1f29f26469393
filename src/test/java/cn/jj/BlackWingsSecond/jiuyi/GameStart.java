/*
 * A demo run, not a check: it asserts nothing, so only the printed lines show what happened.
 */
package cn.jj.BlackWingsSecond.jiuyi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.LogServer;

/**
 * The game's start (README): launches BlackWingsSecond with the stubs/ stand-ins and the log
 * server, pauses, resumes and finishes it, and prints what the game received; the log server
 * prints each record it receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		LogServer logs = new LogServer();
		try {
			ActivityController<BlackWingsSecond> game = Robolectric.buildActivity(BlackWingsSecond.class).setup();
			LogServer.awaitRegistration(game.get());
			game.pause().resume().pause().stop().destroy();
			// This expects Launch plus four lifecycle records. It returns after five seconds even
			// if fewer came.
			logs.await(5);
			System.out.println("The game received: " + ShadowEventCenter.received);
		} finally {
			logs.stop();
		}
	}
}
