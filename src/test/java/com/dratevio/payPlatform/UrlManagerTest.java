/*
 * Tests UrlManager's private openURL, reached by reflection on the getInstanceWin32 singleton.
 * With the started activity it starts an ACTION_VIEW intent for the URL, and after the singleton
 * is cleared the new instance starts nothing.
 */
package com.dratevio.payPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.lang.reflect.Method;

public class UrlManagerTest extends StartedApp {

	private static void openURL(String url) throws Exception {
		Method open = UrlManager.class.getDeclaredMethod("openURL", String.class);
		open.setAccessible(true);
		open.invoke(UrlManager.getInstanceWin32(), url);
	}

	@Test
	public void openUrlStartsAViewIntent() throws Exception {
		openURL("http://example.com/news");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/news"), intent.getData());
	}

	@Test
	public void withoutActivityOpenUrlStartsNothing() throws Exception {
		// Clearing s_Instance makes getInstanceWin32 create a new UrlManager, which the test
		// expects to hold no activity.
		setStatic(UrlManager.class, "s_Instance", null);
		openURL("http://example.com/news");
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}
}
