/*
 * Checks that starting the app runs CDratevioSDKApplication before the activity and wires the
 * layer to it. It also checks that a package queued by a failed isAppInstalled lookup is launched
 * once when its install broadcast arrives.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.draderix.Link02.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

public class AppStartTest extends StartedApp {

	@Test
	public void startLoadsTheGameAndInitialisesTheLayerFromTheActivity() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CDratevioSDKApplication);
		assertEquals("CDratevioSDKApplication onCreate", ShadowLog.getLogsForTag("application").get(0).msg);
		assertEquals("Link02", activity.getString(R.string.app_name));
		assertEquals("com.draderix.Link02", ((AppHelper) AppHelper.getInstanceWin32()).getPackageName());

		// Passing s_PayRes_Succeed to JniCallback.payInitResult reaches the game log as
		// payInitResult 100.
		JniCallback.payInitResult(PayPlatform.s_PayRes_Succeed);
		assertEquals(Arrays.asList("payInitResult 100"), game());
	}

	@Test
	public void queuedPackageOpensOnceWhenInstalled() {
		String pkg = "com.example.game";
		AppHelper helper = (AppHelper) AppHelper.getInstanceWin32();
		// The failed lookup queues pkg in MyPackageReceiver.s_AppNameList.
		assertFalse(helper.isAppInstalled(pkg));

		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// This registers a MAIN/LAUNCHER activity for pkg, so the package manager can resolve a
		// launch intent for it once the broadcast arrives.
		ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
		packages.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(launcher, filter);

		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		activity.sendBroadcast(added);
		idle();
		assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());

		// The same broadcast a second time starts nothing, so a queued lookup opens its package
		// only once.
		activity.sendBroadcast(added);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
