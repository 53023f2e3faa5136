/*
 * All the work runs in doInBackground, off the main thread. The consumer and provider must be the
 * pair that fetched the request token, since retrieveAccessToken signs with the request token the
 * consumer still holds. After the call the consumer carries the access token and secret.
 */
package com.valdanex.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Trades the verifier of the callback for the access token, stores it where TwitterUtils reads
 * it, sends the tweet that the request carried in "tweet_msg" and reopens TwitterActivity.
 */
class AccessTokenTask extends AsyncTask<Uri, Void, Void> {

	final String logTag = getClass().getName();
	final Context context;
	final Activity activity;
	final OAuthConsumer consumer;
	final OAuthProvider provider;
	final SharedPreferences prefs;

	AccessTokenTask(Context context, Activity activity, OAuthConsumer consumer,
			OAuthProvider provider, SharedPreferences prefs) {
		this.context = context;
		this.activity = activity;
		this.consumer = consumer;
		this.provider = provider;
		this.prefs = prefs;
	}

	@Override
	protected Void doInBackground(Uri... params) {
		String verifier = params[0].getQueryParameter(OAuth.OAUTH_VERIFIER);
		try {
			provider.retrieveAccessToken(consumer, verifier);
			// The token is committed before postTweet runs, which reads it back from the same
			// prefs.
			prefs.edit().putString("oauth_token", consumer.getToken())
					.putString("oauth_token_secret", consumer.getTokenSecret()).commit();
			TwitterUtils.postTweet(prefs, activity.getIntent().getStringExtra("tweet_msg"));
		} catch (Exception e) {
			// Any exception, including one from postTweet, skips the remaining steps and is only
			// logged.
			Log.e(logTag, "OAuth - Access Token Retrieval Error", e);
		}
		// Runs after a success and after a caught failure alike.
		context.startActivity(new Intent(context, TwitterActivity.class));
		return null;
	}
}
