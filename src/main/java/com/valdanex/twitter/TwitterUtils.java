/*
 * Twitter calls made with the OAuth token and secret stored in shared preferences under
 * oauth_token and oauth_token_secret, each defaulting to an empty string. Every method builds its
 * own twitter4j client with the app's consumer key and that access token, and each call goes over
 * the network.
 */
package com.valdanex.twitter;

import android.content.SharedPreferences;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.http.AccessToken;

public class TwitterUtils {

	/**
	 * Errors from the update reach the caller as TwitterException; TweetSendThread catches them.
	 */
	public static void postTweet(SharedPreferences prefs, String msg)
			throws twitter4j.TwitterException {

		String token = prefs.getString("oauth_token", "");
		String secret = prefs.getString("oauth_token_secret", "");

		AccessToken accessToken = new AccessToken(token, secret);

		Twitter t = (new TwitterFactory()).getInstance();
		t.setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");
		t.setOAuthAccessToken(accessToken);
		t.updateStatus(msg);
	}

	/**
	 * True only when a token containing '-' is stored and the account-settings request made with
	 * it succeeds.
	 */
	public static boolean isConnected(SharedPreferences prefs) {
		String token = prefs.getString("oauth_token", "");
		String secret = prefs.getString("oauth_token_secret", "");
		// twitter4j's AccessToken reads the user id before the token's '-': none stored yet is not connected
		if (token.indexOf('-') < 0) {
			return false;
		}

		AccessToken accessToken = new AccessToken(token, secret);

		Twitter t = (new TwitterFactory()).getInstance();
		t.setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");
		t.setOAuthAccessToken(accessToken);
		// The screen name fetched here is discarded and its errors only printed; the result
		// depends solely on whether getAccountSettings succeeds.
		try {
			t.getScreenName();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		try {
			t.getAccountSettings();
			return true;
		} catch (TwitterException e) {
			return false;
		}

	}

	/**
	 * Returns null when the lookup fails; the error is printed.
	 */
	public static String getScreenName(SharedPreferences prefs) {
		String token = prefs.getString("oauth_token", "");
		String secret = prefs.getString("oauth_token_secret", "");
		String screenName = null;

		AccessToken accessToken = new AccessToken(token, secret);

		Twitter t = (new TwitterFactory()).getInstance();
		t.setOAuthConsumer("YOUR_CONSUMER_KEY",
				"YOUR_CONSUMER_SECRET");
		t.setOAuthAccessToken(accessToken);
		try {
			screenName = t.getScreenName();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (TwitterException e) {
			e.printStackTrace();
		}
		return screenName;
	}
}
