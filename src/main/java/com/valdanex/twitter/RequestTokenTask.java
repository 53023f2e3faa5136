/*
 * Runs the first OAuth step off the main thread. The provider stores a request token in the
 * consumer and returns the authorize address, which is opened with ACTION_VIEW. A failure is only
 * logged, and then nothing opens.
 */
package com.valdanex.twitter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;

/**
 * Gets a request token and opens the authorize page in the browser. The browser comes back to
 * PrepareRequestTokenActivity through the x-oauthflow-twitter://callback address.
 */
class RequestTokenTask extends AsyncTask<Void, Void, Void> {

	final String logTag = getClass().getName();
	final Context context;
	final OAuthConsumer consumer;
	final OAuthProvider provider;

	RequestTokenTask(Context context, OAuthConsumer consumer, OAuthProvider provider) {
		this.context = context;
		this.consumer = consumer;
		this.provider = provider;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			String url = provider.retrieveRequestToken(consumer, "x-oauthflow-twitter://callback");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_FROM_BACKGROUND);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e(logTag, "Error during OAuth retrieve request token", e);
		}
		return null;
	}
}
