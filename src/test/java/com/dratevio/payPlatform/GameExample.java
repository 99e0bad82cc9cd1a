/*
 * A runnable walkthrough with no assertions: it starts the activity, creates the chosen platform,
 * pays each code, prints the goods list and the music flag, and closes the platform. It idles the
 * main looper after each step so that answers posted there run before the next call.
 */
package com.dratevio.payPlatform;

import com.draderix.Link02.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Robolectric creates the app and its main activity, then this plays the
 * native game's part over the layer (-Dplatform=1|2, -Dcodes=billing codes, comma-separated).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		Robolectric.buildActivity(MainActivity.class).setup();
		AppHelper helper = (AppHelper) AppHelper.getInstanceWin32();
		System.out.println("started: " + helper.getAppName() + " (" + helper.getPackageName() + ")");
		PlatformManager manager = (PlatformManager) PlatformManager.getInstanceWin32();
		// Integer.getInteger gives 1 when the platform property is unset or is not a number.
		manager.createPlatform(Integer.getInteger("platform", 1));
		StartedApp.idle();
		for (String code : System.getProperty("codes", "001").split(",")) {
			manager.pay(code);
			StartedApp.idle();
		}
		System.out.println("goods list: " + manager.getGoodsListName());
		System.out.println("music enabled: " + manager.isMusicEnable());
		manager.closePlatform();
		StartedApp.idle();
	}
}
