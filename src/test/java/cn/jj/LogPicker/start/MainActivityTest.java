/*
 * Checks that creating MainActivity gives it to LogPicker as its context, and that
 * onCreateOptionsMenu returns true for a RoboMenu.
 */
package cn.jj.LogPicker.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import cn.jj.LogPicker.LogPicker;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsLogPickerAndInflatesItsMenu() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(activity, LogPicker.getContext());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}
}
