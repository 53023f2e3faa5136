package com.valdanex.app;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.valdanex.setupscreens.SetupScreenMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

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
		assertEquals(38, activities.length);
		for (ActivityInfo info : activities) {
			Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class))
					.setup();
		}
	}
}
