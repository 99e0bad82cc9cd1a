/*
 * Base class for the layer's tests. Before each test it resets the static state that the sandbox
 * keeps, builds MainActivity through create, start and resume, and keeps PlatformManager's fresh
 * singleton. idle runs the tasks posted to the main looper, where SDK answers arrive, and game
 * reads from the log what reached the game.
 */
package com.dratevio.payPlatform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draderix.Link02.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does (application, then main activity) with the layer's singletons
 * and the SDK stand-ins as new, since the sandbox keeps static fields between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {

	protected MainActivity activity;
	protected PlatformManager manager;

	@Before
	public void startApp() throws Exception {
		// With s_Instance null, the getInstanceWin32 call below builds a new manager instead of
		// returning the previous test's one.
		setStatic(PlatformManager.class, "s_Instance", null);
		setStatic(PlatformYulefu.class, "s_isInit", false);
		MyPackageReceiver.s_AppNameList.clear();
		cn.yulefu.billing.api.GameInterface.exit();
		cn.yulefu.billing.api.GameInterface.setPaid(false);
		cn.cmgame.billing.api.GameInterface.setBillingResult(2);

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		manager = (PlatformManager) PlatformManager.getInstanceWin32();
	}

	protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		// The field is static, so the target object passed here is null.
		field.set(null, value);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What reached the game: the megjb stand-in's log lines. */
	protected static List<String> game() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("megjb")) {
			lines.add(item.msg);
		}
		return lines;
	}
}
