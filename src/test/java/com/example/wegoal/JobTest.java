package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cysavik.backend.BackendServer;
import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.logintest;
import com.cysavik.webservice.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Base of the job tests: the app runs in Robolectric against the backend stand-in, started once
 * on a free loopback port. The app's threads answer through Handlers on the paused main looper,
 * so tests wait with until().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
	static BackendServer backend;
	static int users;

	@BeforeClass
	public static void startBackend() {
		if (backend == null) {
			backend = BackendServer.start(0);
			System.setProperty("wegoal.backend", backend.url());
			System.setProperty("wegoal.pictures", backend.pictures());
		}
	}

	/** A fetch still running would fill Config's lists, and its reply start more fetches, in the next test. */
	@After
	public void awaitThreads() throws Exception {
		for (Field f : Config.class.getFields()) {
			Thread left = Modifier.isStatic(f.getModifiers()) && Thread.class.isAssignableFrom(f.getType()) ? (Thread) f.get(null) : null;
			if (left != null) {
				left.join(5000);
			}
		}
	}

	/** A thread left running by an earlier test would keep its Config guard set. */
	@Before
	public void clearThreadGuards() throws Exception {
		for (Field f : Config.class.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && Thread.class.isAssignableFrom(f.getType())) {
				f.set(null, null);
			}
		}
	}

	/**
	 * Registers a new account and signs it in as ActivityLogin does after a login (Config and the
	 * saved login), so that the app starts on the home screen. Returns the account's e-mail.
	 */
	protected String signUp() throws Exception {
		String email = "user" + (++users) + "_" + System.nanoTime() + "@example.com";
		assertEquals("0", Server.Register(email, "昵称" + users, "secret"));
		logintest user = (logintest) xmlhelp.parseXml(Server.login(email, "secret", "0"), logintest.class).get(0);
		Config.userid = user.getId();
		Config.name = user.getUserName();
		Config.createTime = user.getCreateTime();
		Config.usercount = email;
		Config.password = "secret";
		new Login1(RuntimeEnvironment.getApplication()).saveLogin("0", email, "secret");
		return email;
	}

	/** Starts the app as the launcher does, with the saved login: the splash routes to the home screen. */
	protected static ActivityMain home() {
		Welcome splash = start(Welcome.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(splash, ActivityMain.class);
		until(() -> main.gml.size() > 0);
		return main;
	}

	/** Creates the activity and brings it to the front. */
	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The screen that from started last: checks its class and brings it up. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Taps the view. */
	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** The row view the list's adapter makes for the position. */
	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The stand-in's stored records of a table: a fixture for what only time or another user would change. */
	@SuppressWarnings("unchecked")
	protected static List<Map<String, String>> records(String table) throws Exception {
		Field db = BackendServer.class.getDeclaredField("db");
		db.setAccessible(true);
		return ((Map<String, List<Map<String, String>>>) db.get(backend)).get(table);
	}

	/** Makes the stand-in's actions older than the 3 minutes an action must wait to be completed. */
	protected static void age() throws Exception {
		for (Map<String, String> a : records("actions")) {
			a.put("CreateTime", String.valueOf(Long.parseLong(a.get("CreateTime")) - 3600));
		}
	}

	/**
	 * A screen's broadcast receivers take this app's broadcasts only and are released when the
	 * screen stops for good; the screen is stopped and destroyed here, as Android does after finish().
	 */
	protected static void assertReceiversReleased(Activity screen) {
		List<ShadowApplication.Wrapper> mine = receivers(screen);
		assertEquals(false, mine.isEmpty());
		for (ShadowApplication.Wrapper w : mine) {
			assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
		}
		Instrumentation instrumentation = new Instrumentation();
		instrumentation.callActivityOnStop(screen);
		instrumentation.callActivityOnDestroy(screen);
		assertEquals(0, receivers(screen).size());
	}

	/** The registered receivers that belong to the screen: its inner classes hold it. */
	private static List<ShadowApplication.Wrapper> receivers(Activity screen) {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().filter(w -> {
			for (Field f : w.broadcastReceiver.getClass().getDeclaredFields()) {
				try {
					f.setAccessible(true);
					if (f.get(w.broadcastReceiver) == screen) {
						return true;
					}
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
			return false;
		}).collect(Collectors.toList());
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	protected static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
