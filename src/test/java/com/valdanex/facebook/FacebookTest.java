/*
 * Robolectric tests of the Facebook screen reached from home, then About, then its Facebook
 * button, with a MonitorServer on port 8080 running throughout. facebookScreen waits until the
 * profile label is filled. post types a message, sends it and waits for the expected total of
 * toasts, since the toast count is cumulative. It then checks the toast text, the last entry of
 * b.posts and the connected label. The tests cover a post that signs in first, a later screen that
 * reuses the saved "facebook-session" token, and posts after a rotation or an expired session.
 */
package com.valdanex.facebook;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.facebook.a.b;
import com.valdanex.app.R;
import com.valdanex.stubs.MonitorServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valdanex.about.Screens.home;
import static com.valdanex.about.Screens.open;
import static com.valdanex.about.Screens.text;
import static com.valdanex.about.Screens.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	static Activity facebookScreen(ActivityController<? extends Activity> controller) throws Exception {
		Activity screen = controller.get();
		// The label is empty until the screen has loaded the profile state, so every check waits
		// for it first.
		waitFor("profile", () -> text(screen, R.id.txtvw_fbloggedinName).length() > 0);
		return screen;
	}

	static void post(Activity screen, String message, int toasts) throws Exception {
		((EditText) screen.findViewById(R.id.edttxt_facebookpost)).setText(message);
		screen.findViewById(R.id.btn_fbpost).performClick();
		// ShadowToast.shownToastCount counts toasts across the test, so callers pass 1, 2, 3 in
		// the order they post.
		waitFor("post", () -> ShadowToast.shownToastCount() == toasts);
		assertEquals("Posted on Facebook!", ShadowToast.getTextOfLatestToast());
		assertEquals(message, b.posts.get(b.posts.size() - 1));
		assertEquals("Connected as : Baby Monitor Parent", text(screen, R.id.txtvw_fbloggedinName));
	}

	@Test
	public void postSignsInFirstThenGoesStraightWithTheSavedSession() throws Exception {
		MonitorServer monitor = new MonitorServer().start(8080);
		try {
			Activity about = open(home(), R.id.btn_AddTask).get();
			ActivityController<? extends Activity> first = open(about, R.id.btn_about_facebook);
			Activity screen = facebookScreen(first);
			assertEquals("Not Connected", text(screen, R.id.txtvw_fbloggedinName));
			post(screen, "Our baby slept all night", 1);
			// The access token the first post saved in the "facebook-session" preferences; the
			// second screen must reuse exactly this value.
			String token = about.getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
					.getString("access_token", null);
			screen.findViewById(R.id.imgvwback_facebook_aboutspynanny).performClick();
			// The first screen is fully torn down before the second opens, so the second can only
			// find the session through what was saved.
			first.pause().stop().destroy();

			ActivityController<? extends Activity> second = open(about, R.id.btn_about_facebook);
			Activity again = facebookScreen(second);
			assertEquals("Connected as : Baby Monitor Parent", text(again, R.id.txtvw_fbloggedinName));
			post(again, "And woke up smiling", 2);
			// no new sign-in: the session saved by the first one is still the one in use
			assertEquals(token, again.getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
					.getString("access_token", null));
			assertEquals(token, ((FacebookActivity) again).session.getSession().c());
			second.pause().stop().destroy();
		} finally {
			monitor.stop();
		}
	}

	/** After a rotation, and each time the session has expired, a post signs in again and goes once. */
	@Test
	public void postAfterRotationOrAnExpiredSessionGoesOnce() throws Exception {
		MonitorServer monitor = new MonitorServer().start(8080);
		try {
			// Baseline count, so the final check proves exactly three posts went out in this test.
			int posted = b.posts.size();
			ActivityController<? extends Activity> controller = open(open(home(), R.id.btn_AddTask).get(),
					R.id.btn_about_facebook);
			post(facebookScreen(controller), "Our baby slept all night", 1);
			// recreate() rebuilds the activity as a rotation would, and the profile wait runs
			// again on the new instance.
			FacebookActivity screen = (FacebookActivity) facebookScreen(controller.recreate());
			// The session is changed with a(1L) before each of the next two posts; posted + 3 at
			// the end shows each post was sent exactly once.
			screen.session.getSession().a(1L);
			post(screen, "Asleep again", 2);
			screen.session.getSession().a(1L);
			post(screen, "Awake again", 3);
			assertEquals(posted + 3, b.posts.size());
			controller.pause().stop().destroy();
		} finally {
			monitor.stop();
		}
	}
}
