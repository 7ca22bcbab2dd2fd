/*
 * Launches the manifest's launcher activity in a fresh Robolectric environment and lets one second
 * of main-looper time pass. It then checks that the splash screen started ActivityLogin, builds
 * that activity from the same intent, and draws its window into a PNG file.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as the launcher does and saves a picture of the screen it opens (target/start.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void withoutSavedLoginTheSplashRoutesToLogin() throws Exception {
		// The launcher entry comes from the merged manifest, so the test follows whichever
		// activity is marked as launcher instead of naming the splash class.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.wegoal");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// This runs tasks posted within the next 1000 ms. If the splash waits longer, nothing has
		// started yet, next is null, and the assertion line throws.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(ActivityLogin.class, next).setup().get();
		View root = screen.getWindow().getDecorView();
		// setup() has already laid out the decor view. A zero width or height here would make
		// createBitmap throw. NATIVE graphics mode is what makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target folder must
		// already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
