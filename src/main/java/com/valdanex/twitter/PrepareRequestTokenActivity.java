/*
 * Runs the OAuth sign-in: onCreate builds a signpost consumer and provider for Twitter's token
 * endpoints and starts the request-token task. The browser's callback arrives later through
 * onNewIntent, which hands the same consumer and provider, plus the default shared preferences, to
 * the access-token task.
 */
package com.valdanex.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

public class PrepareRequestTokenActivity extends Activity {
	final String logTag = getClass().getName();
	/**
	 * Kept as fields so the callback step in onNewIntent works with the objects the request-token
	 * step used.
	 */
	private OAuthProvider provider;
	private OAuthConsumer consumer;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// A failure here is only logged, so the task below can receive null fields.
		try {
			consumer = new CommonsHttpOAuthConsumer(
					"YOUR_CONSUMER_KEY",
							"YOUR_CONSUMER_SECRET");

			provider = new CommonsHttpOAuthProvider(
					"http://api.twitter.com/oauth/request_token",
					"http://api.twitter.com/oauth/access_token",
					"http://api.twitter.com/oauth/authorize");
			

		} catch (Exception e) {
			Log.e(logTag, "Error creating consumer / provider",e);
		}

		
		Log.i(logTag, "Starting task to retrieve request token.");
		new RequestTokenTask(this, consumer, provider).execute();

	}
	
	@Override
	public void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
	    Uri uri = intent.getData();
	    // Only intents whose data URI uses the x-oauthflow-twitter scheme are handled; any other
	    // new intent is ignored.
	    if (uri != null && uri.getScheme().equals("x-oauthflow-twitter")) {
	        // the callback URI carries the OAuth token and verifier, so it is not logged
	        Log.i(logTag, "Callback received");
	        Log.i(logTag, "Retrieving Access Token");
	        new AccessTokenTask(this, this, consumer, provider, settings).execute(uri);
	        finish();
	
	    }
	}
	
}
