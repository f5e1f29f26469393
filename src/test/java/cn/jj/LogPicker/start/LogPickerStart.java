/*
 * A demo run of MainActivity that asserts nothing and only prints DeviceInfo's log string and the
 * menu titles.
 */
package cn.jj.LogPicker.start;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import cn.jj.LogPicker.Info.DeviceInfo;

/**
 * LogPicker's start (README): launches MainActivity, opens its options menu, and prints what
 * LogPicker gathered and what the menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LogPickerStart {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("LogPicker started: " + DeviceInfo.toLogString());
		// openOptionsMenu returns no menu, so a RoboMenu is filled by calling onCreateOptionsMenu
		// directly, and its items are read from it.
		activity.openOptionsMenu();
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		System.out.println("Options menu: " + menu.size() + " items");
		for (int i = 0; i < menu.size(); i++)
			System.out.println("  " + menu.getItem(i).getTitle());
	}
}
