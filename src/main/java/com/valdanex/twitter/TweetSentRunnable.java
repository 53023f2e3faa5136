/*
 * Shows the long "Tweet sent!" toast; TweetSendThread posts it through the activity's handler
 * after a successful post.
 */
package com.valdanex.twitter;

import android.widget.Toast;

class TweetSentRunnable implements Runnable {

	final TwitterActivity activity;

	TweetSentRunnable(TwitterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getBaseContext(), "Tweet sent!",
				Toast.LENGTH_LONG).show();
	}

}
