/*
 * Robolectric tests of app start: AppStart.launch on the first and second launch, and that every
 * activity the package declares can be set up. Further tests cover the SpyNannySplash path that
 * registers in the background and the registration to a MonitorServer on port 8080 that a later
 * launch retries. registeredName reads the DEVICENAME the splash saves under "Splash Screen"; an
 * empty string means not registered.
 */
package com.valdanex.app;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import android.content.Intent;

import com.valdanex.setupscreens.SetupScreenFirst;
import com.valdanex.setupscreens.SetupScreenMain;
import com.valdanex.stubs.MonitorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchOpensTheWizardAndTheNextOneHome() {
		assertEquals(SetupScreenMain.class, AppStart.launch().getClass());
		assertEquals(HomeActivity.class, AppStart.launch().getClass());
	}

	@Test
	public void everyDeclaredActivityOpens() throws Exception {
		ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.valdanex.app", PackageManager.GET_ACTIVITIES).activities;
		// The count is pinned at 38, so adding or removing an activity in the manifest makes this
		// fail until the number is updated.
		assertEquals(38, activities.length);
		for (ActivityInfo info : activities) {
			// setup() takes each activity through create, start and resume, so any of them
			// throwing there fails the test.
			Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class))
					.setup();
		}
	}

	/** Starts the splash that registers in the background and returns the screen it opens. */
	static Class<?> launchInBackground() throws Exception {
		SpyNannySplash splash = Robolectric.buildActivity(SpyNannySplash.class).setup().get();
		Intent next = null;
		// Polls up to 500 times at 10 ms, about five real seconds, idling the main looper each
		// time so the splash's posted work can start the next screen.
		for (int i = 0; i < 500 && next == null; i++) {
			Thread.sleep(10);
			idleMainLooper();
			next = shadowOf(splash).getNextStartedActivity();
		}
		return AppStart.intentClass(next);
	}

	/** The device name the splash screens keep as registered. */
	static String registeredName() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Splash Screen", 0)
				.getString("DEVICENAME", "");
	}

	@Test
	public void theBackgroundSplashOpensTheWizardFirstAndThenHome() throws Exception {
		assertEquals(SetupScreenFirst.class, launchInBackground());
		assertEquals(HomeActivity.class, launchInBackground());
	}

	@Test
	public void aRegistrationThatFailsIsSentAgainAtTheNextLaunch() throws Exception {
		// The first launch makes the push id and the second tries to register with no server
		// listening, so nothing is saved.
		AppStart.launch(); // makes the push id
		AppStart.launch(); // registers, but the server is not there
		assertEquals("", registeredName());
		launchInBackground();
		assertEquals("", registeredName());
		// Only with the server listening on 8080 does the retried registration succeed and save
		// AppState.deviceName; stopping it in finally frees the port.
		MonitorServer server = new MonitorServer().start(8080);
		try {
			launchInBackground();
		} finally {
			server.stop();
		}
		assertEquals(AppState.deviceName, registeredName());
	}
}
