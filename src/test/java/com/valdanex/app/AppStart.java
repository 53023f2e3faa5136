package com.valdanex.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdanex.stubs.MonitorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;


import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app as its host would: the launcher activity, then the splash delay, twice (a first
 * launch and the next one), and prints the screen each launch reaches with its texts. The app's
 * server is the replacement in stubs/server, on loopback port 8080.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/** Starts the launcher and returns the activity that the splash screen opens. */
	public static Activity launch() {
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(
				SplashScreenActivity.class).setup();
		idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		return Robolectric.buildActivity(intentClass(next), next).setup().get();
	}

	@SuppressWarnings("unchecked")
	static Class<? extends Activity> intentClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	static void print(String launch, Activity screen) {
		System.out.println(launch + " launch reached " + screen.getClass().getSimpleName() + ":");
		printTexts(screen.getWindow().getDecorView());
	}

	static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	@Test
	public void start() throws Exception {
		MonitorServer server = new MonitorServer().start(8080);
		try {
			print("First", launch());
			print("Next", launch());
		} finally {
			server.stop();
		}
	}
}
