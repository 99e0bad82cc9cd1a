/*
 * Tests the type-2 platform against the Yulefu SDK: one-time initialisation followed by login and
 * award handover, payments that carry a cpParam with only one payment at a time, and closing,
 * which exits the SDK only when no payment is in progress.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.yulefu.billing.api.GameInterface;
import cn.yulefu.billing.bean.AwardBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class YulefuTest extends StartedApp {

	@Test
	public void createInitialisesOnceThenLogsInAndHandsOnAwards() {
		GameInterface.addAward(new AwardBean(7));
		manager.createPlatform(2);
		// The second create adds nothing, so the game sees exactly init, then login with a user
		// id, then awordList with count 1 and consume id 7.
		manager.createPlatform(2);
		idle();
		List<String> game = game();
		assertEquals(3, game.size());
		assertEquals("payInitResult 100", game.get(0));
		assertTrue(game.get(1).matches("payLoginResult 100 \\S+"));
		assertEquals("awordList 1 7", game.get(2));

		manager.receiveAward(7);
		manager.submitAward();
		ShadowLog.clear();
		manager.loginPlatform();
		idle();
		assertEquals(1, game().size());
		assertTrue(game().get(0).startsWith("payLoginResult 100 "));
	}

	@Test
	public void payCarriesACpParamAndAPayInProgressOnlyToasts() {
		manager.createPlatform(2);
		idle();
		ShadowLog.clear();
		GameInterface.setPaid(true);
		manager.pay("005");
		// Pay 006 arrives while 005 is still in progress, so it only shows a toast and never
		// reaches the game.
		manager.pay("006");
		assertEquals(1, ShadowToast.shownToastCount());
		idle();
		assertEquals(1, game().size());
		assertTrue(game().get(0).matches("payResult 100 005 \\d{17}"));
	}

	@Test
	public void closeExitsTheSdkUnlessPaying() {
		manager.createPlatform(2);
		idle();
		manager.pay("005");
		manager.closePlatform();
		idle();
		ShadowLog.clear();
		manager.loginPlatform();
		idle();
		assertTrue(game().get(0).startsWith("payLoginResult 100 "));

		manager.createPlatform(2);
		idle();
		manager.closePlatform();
		ShadowLog.clear();
		manager.loginPlatform();
		idle();
		assertEquals("payLoginResult 99 ", game().get(0));
	}
}
