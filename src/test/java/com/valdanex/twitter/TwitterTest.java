package com.valdanex.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.valdanex.app.R;
import com.valdanex.stubs.MonitorServer;
import com.valdanex.stubs.TwitterServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.valdanex.about.Screens.home;
import static com.valdanex.about.Screens.nextStarted;
import static com.valdanex.about.Screens.open;
import static com.valdanex.about.Screens.start;
import static com.valdanex.about.Screens.text;
import static com.valdanex.about.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	MonitorServer monitor;
	TwitterServer twitter;

	@Before
	public void startServers() throws Exception {
		monitor = new MonitorServer().start(8080);
		twitter = new TwitterServer().start(80);
	}

	@After
	public void stopServers() {
		twitter.stop();
		monitor.stop();
	}

	/** Opens Twitter from Home through About and waits until it shows its connection state. */
	static Activity twitterScreen() throws Exception {
		Activity about = open(home(), R.id.btn_AddTask).get();
		Activity screen = open(about, R.id.btn_about_twitter).get();
		waitFor("connection state", () -> text(screen, R.id.txtvw_twitterloggedinName).length() > 0);
		return screen;
	}

	/** Plays the browser on the authorize page and returns the address it sends the app back to. */
	static String authorize(Intent view) throws Exception {
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		HttpURLConnection page = (HttpURLConnection) new URL(view.getDataString()).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		return page.getHeaderField("Location");
	}

	@Test
	public void sendSignsInThroughTheBrowserThenGoesStraight() throws Exception {
		Activity screen = twitterScreen();
		assertEquals("Not Connected", text(screen, R.id.txtvw_twitterloggedinName));
		EditText input = screen.findViewById(R.id.edttxt_tweet);
		assertEquals(140 - input.length() + "", text(screen, R.id.txtvw_tweetlength));
		input.setText("Our baby slept all night");
		assertEquals("116", text(screen, R.id.txtvw_tweetlength));

		screen.findViewById(R.id.btn_sendtweet).performClick();
		Intent prepare = nextStarted(screen);
		assertEquals("Our baby slept all night", prepare.getStringExtra("tweet_msg"));
		ActivityController<? extends Activity> oauth = start(prepare);
		String back = authorize(nextStarted(oauth.get()));
		assertTrue(back, back.startsWith("x-oauthflow-twitter://callback?oauth_token="));
		oauth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
		Activity reopened = start(nextStarted(oauth.get())).get();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(reopened).getString("oauth_token", "")
				.startsWith("1001-"));
		assertEquals("[Our baby slept all night]", twitter.tweets.toString());
		waitFor("connected", () -> text(reopened, R.id.txtvw_twitterloggedinName).length() > 0);
		assertEquals("Connected as : " + TwitterServer.SCREEN_NAME, text(reopened, R.id.txtvw_twitterloggedinName));

		((EditText) reopened.findViewById(R.id.edttxt_tweet)).setText("And woke up smiling");
		reopened.findViewById(R.id.btn_sendtweet).performClick();
		waitFor("toast", () -> "Tweet sent!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[Our baby slept all night, And woke up smiling]", twitter.tweets.toString());
	}

	@Test
	public void forgedVerifierStoresNothingAndRefusedTokenIsNotConnected() throws Exception {
		Activity screen = twitterScreen();
		screen.findViewById(R.id.btn_sendtweet).performClick();
		ActivityController<? extends Activity> oauth = start(nextStarted(screen));
		String back = authorize(nextStarted(oauth.get()));
		oauth.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back.replaceAll("oauth_verifier=.*",
				"oauth_verifier=forged"))));
		Activity reopened = start(nextStarted(oauth.get())).get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(reopened);
		assertEquals("", prefs.getString("oauth_token", ""));
		assertTrue(twitter.tweets.isEmpty());
		waitFor("connection state", () -> text(reopened, R.id.txtvw_twitterloggedinName).length() > 0);
		assertEquals("Not Connected", text(reopened, R.id.txtvw_twitterloggedinName));

		// a stored token that the service refuses: Send signs in again instead of tweeting
		prefs.edit().putString("oauth_token", "1001-revoked").putString("oauth_token_secret", "x").commit();
		reopened.findViewById(R.id.btn_sendtweet).performClick();
		assertEquals(PrepareRequestTokenActivity.class.getName(),
				nextStarted(reopened).getComponent().getClassName());
		assertTrue(twitter.tweets.isEmpty());
	}
}
