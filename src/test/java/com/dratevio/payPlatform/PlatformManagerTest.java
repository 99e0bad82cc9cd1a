/*
 * Tests that createPlatform picks the platform by type (1 and 2 give the MobileAnd and Yulefu
 * goods lists) and that an unknown type only logs an error and keeps the current platform. It also
 * tests that every forward does nothing before any platform exists.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PlatformManagerTest extends StartedApp {

	@Test
	public void typeChoosesThePlatformAndAnUnknownOneKeepsIt() {
		manager.createPlatform(1);
		assertEquals("YQSDK/pay/StoreList_MobileAnd.plist", manager.getGoodsListName());
		manager.createPlatform(2);
		assertEquals("YQSDK/pay/StoreList_Yulefu.plist", manager.getGoodsListName());

		manager.createPlatform(3);
		assertEquals("pay type is error! type is 3", ShadowLog.getLogsForTag("pay platform init").get(0).msg);
		assertEquals("YQSDK/pay/StoreList_Yulefu.plist", manager.getGoodsListName());
	}

	@Test
	public void withoutPlatformForwardsDoNothing() {
		manager.pay("001");
		manager.payOnce("001");
		manager.loginPlatform();
		manager.receiveAward(1);
		manager.submitAward();
		manager.closePlatform();
		idle();
		assertTrue(game().isEmpty());
		// With no platform, the goods list name is empty and music counts as enabled.
		assertEquals("", manager.getGoodsListName());
		assertTrue(manager.isMusicEnable());
	}
}
