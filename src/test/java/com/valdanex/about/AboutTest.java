/*
 * Robolectric test that goes from Home to the about screen and through each of its three buttons.
 * It checks which activity each click starts and which screen finishes. Stub servers on ports 8080
 * and 80 start first and stop in finally, so a failed assertion does not leave the ports held.
 */
package com.valdanex.about;

import android.app.Activity;
import android.content.Intent;

import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.facebook.FacebookActivity;
import com.valdanex.stubs.MonitorServer;
import com.valdanex.stubs.TwitterServer;
import com.valdanex.twitter.TwitterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valdanex.about.Screens.home;
import static com.valdanex.about.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void aboutOpensTheSharingScreensAndGoesBackHome() throws Exception {
		MonitorServer monitor = new MonitorServer().start(8080);
		TwitterServer twitter = new TwitterServer().start(80);
		try {
			Activity home = home();
			// open clicks the view, then builds and sets up the activity that the click started.
			Activity about = open(home, R.id.btn_AddTask).get();
			assertTrue(about instanceof AboutSpyNanny);
			assertTrue(home.isFinishing());

			Activity facebook = open(about, R.id.btn_about_facebook).get();
			assertTrue(facebook instanceof FacebookActivity);
			// The sharing screen's back image finishes only that screen, so about stays usable for
			// the next click.
			facebook.findViewById(R.id.imgvwback_facebook_aboutspynanny).performClick();
			assertTrue(facebook.isFinishing());

			Activity tweets = open(about, R.id.btn_about_twitter).get();
			assertTrue(tweets instanceof TwitterActivity);
			tweets.findViewById(R.id.imgvwback_twitter_aboutspynanny).performClick();
			assertTrue(tweets.isFinishing());

			Activity homeAgain = open(about, R.id.imgvwback_about_home).get();
			assertTrue(homeAgain instanceof HomeActivity);
			assertTrue(about.isFinishing());

			// the Back key does the same as the back image
			Activity aboutAgain = open(homeAgain, R.id.btn_AddTask).get();
			// Back is called directly rather than through a click, so the started intent is read
			// from the shadow instead of through open.
			aboutAgain.onBackPressed();
			Intent next = shadowOf(aboutAgain).getNextStartedActivity();
			assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(aboutAgain.isFinishing());
		} finally {
			twitter.stop();
			monitor.stop();
		}
	}
}
