/*
 * Tests the type-1 platform through PlatformManager: how billing answers map to game results,
 * one-time purchases, the exit dialog, and the music and more-games calls passed to the SDK.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MobileAndTest extends StartedApp {

	@Before
	public void createMobileAnd() {
		manager.createPlatform(1);
		idle();
	}

	@Test
	public void paySendsTheMappedResultToTheGame() {
		// Billing index 00n is answered with SDK code n, and 1 becomes 100, 2 becomes -1 and 7
		// becomes 32. Each answer is logged as payResult, the result, the index and a trailing
		// space.
		for (int sdkResult : new int[] { 1, 2, 7 }) {
			GameInterface.setBillingResult(sdkResult);
			manager.pay("00" + sdkResult);
			idle();
		}
		assertEquals(Arrays.asList("payResult 100 001 ", "payResult -1 002 ", "payResult 32 007 "), game());
	}

	@Test
	public void payOnceBillsOnceThenReportsHasBought() {
		GameInterface.setBillingResult(1);
		manager.payOnce("010");
		idle();
		// The second payOnce reports -2 even though billing would now answer unpaid, because the
		// first paid billing marked 010 as activated in the SDK.
		GameInterface.setBillingResult(2);
		manager.payOnce("010");
		idle();
		assertEquals(Arrays.asList("payResult 100 010 ", "payResult -2 010 "), game());
	}

	@Test
	public void onlyAConfirmedExitReachesTheGame() {
		manager.closePlatform();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(game().isEmpty());

		manager.closePlatform();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("exitConfirm"), game());
	}

	@Test
	public void musicFlagAndMoreGamesComeFromTheSdk() {
		assertTrue(manager.isMusicEnable());
		assertTrue(manager.isMusicEnableMobileAnd());
		manager.viewMoreGames();
		idle();
		assertEquals("More games: not available in this stand-in", ShadowToast.getTextOfLatestToast());
	}
}
