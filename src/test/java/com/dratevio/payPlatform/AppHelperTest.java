/*
 * Robolectric tests of AppHelper against the started Link02 app cover device and package queries,
 * the network label chosen from the active connection, installing an archive, finding and opening
 * installed packages, and launcher shortcuts. Each test takes the helper from getInstanceWin32
 * once StartedApp has built the activity, drives the framework through Robolectric shadows, and
 * then reads the helper's answers.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class AppHelperTest extends StartedApp {

	private AppHelper helper;

	@Before
	public void getHelper() {
		// This runs after StartedApp's startApp, since JUnit runs a superclass's @Before methods
		// first, so the activity already exists.
		helper = (AppHelper) AppHelper.getInstanceWin32();
	}

	@Test
	public void deviceAndPackageQueries() throws Exception {
		// Clearing the log makes entry 0 under the AppHelper tag the first one written from here
		// on. The next assertion calls getNetworkType (its left argument) before reading the log,
		// so that call must write that entry, and getPhoneModel must write nothing under the tag.
		ShadowLog.clear();
		assertEquals(Build.MODEL, helper.getPhoneModel());
		assertEquals(helper.getNetworkType(), ShadowLog.getLogsForTag("AppHelper").get(0).msg);
		assertEquals(Build.VERSION.RELEASE, helper.getOSVersion());
		assertEquals("com.draderix.Link02", helper.getPackageName());
		assertEquals("1.0", helper.getVersionName());
		assertEquals(1, helper.getVersionCode());
		assertEquals("Link02", helper.getAppName());
		// The channel id is the same value that the generic key lookup returns for CHANNEL_ID,
		// here 1001.
		assertEquals("1001", helper.getChannelID());
		assertEquals("1001", helper.getValueByKey("CHANNEL_ID"));

		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("356938035643809");
		assertEquals("356938035643809", helper.getIMEI());
		// A null subscriber id comes back as an empty string, not null.
		shadowOf(phone).setSubscriberId(null);
		assertEquals("", helper.getIMSI());
		shadowOf(phone).setSubscriberId("460001234567890");
		assertEquals("460001234567890", helper.getIMSI());

		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// The MAC is taken from the WifiManager's current connection info, so setting it there is
		// enough.
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:00:00:12:34:56");
		shadowOf(wifiManager).setConnectionInfo(wifi);
		assertEquals("02:00:00:12:34:56", helper.getMAC());
	}

	@Test
	public void networkTypes() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 13, true, NetworkInfo.State.CONNECTED);
		mobile.setSubtype(13, "LTE");
		NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);

		// Each network is made active in turn and labelled. Connected Wi-Fi gives wifi, and mobile
		// subtype 13 named LTE gives sp_ followed by the number and the name joined by an
		// underscore. Ethernet falls through to unknow, and both a disconnected network and no
		// network at all give none.
		String[] types = new String[5];
		NetworkInfo[] networks = { wifi, mobile, ethernet, down, null };
		for (int i = 0; i < networks.length; ++i) {
			shadowOf(connectivity).setActiveNetworkInfo(networks[i]);
			types[i] = helper.getNetworkType();
		}
		assertEquals(Arrays.asList("wifi", "sp_13_LTE", "unknow", "none", "none"), Arrays.asList(types));
	}

	@Test
	public void installAppOpensTheArchiveReadableByAll() throws Exception {
		File apk = File.createTempFile("game", ".apk");
		// The archive starts out unreadable to everyone, so the readability assertion after
		// installApp shows that the call widened the file's permission before starting the
		// installer intent.
		apk.setReadable(false, false);
		helper.installApp(apk.getPath());
		assertTrue(apk.canRead());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void installedAppIsFoundInAnyCaseAndOpens() {
		// The lookup ignores case. A package that is not installed is queued in
		// MyPackageReceiver.s_AppNameList, and AppStartTest shows that such a package is opened
		// once it gets installed.
		assertTrue(helper.isAppInstalled("COM.DRADERIX.link02"));
		assertFalse(helper.isAppInstalled("com.example.missing"));
		assertEquals(Arrays.asList("com.example.missing"), MyPackageReceiver.s_AppNameList);

		helper.openApp("com.draderix.Link02");
		ComponentName main = shadowOf(activity).getNextStartedActivity().getComponent();
		assertEquals("com.draderix.Link02.MainActivity", main.getClassName());

		// Opening a package that has no launchable activity starts nothing rather than throwing.
		helper.openApp("com.example.missing");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shortcutsCarryTitleIconAndIntent() {
		helper.addShortcutToOpenUrl("Site", "http://example.com/game");
		helper.addShortcutToOpenApp("Game", "com.draderix.Link02");
		// Broadcasts are recorded in send order, so index 0 is the URL shortcut and index 1 the
		// app shortcut.
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(2, sent.size());
		for (Intent shortcut : sent) {
			assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
			Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
			assertEquals("com.draderix.Link02:drawable/gc_anim_title", icon.resourceName);
			assertFalse(shortcut.getBooleanExtra("duplicate", true));
		}
		assertEquals("Site", sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent url = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Uri.parse("http://example.com/game"), url.getData());
		assertEquals("Game", sent.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent app = sent.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("com.draderix.Link02.MainActivity", app.getComponent().getClassName());
	}
}
