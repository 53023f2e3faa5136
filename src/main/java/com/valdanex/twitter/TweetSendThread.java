/*
 * Posts the tweet on a worker thread and reports the outcome through the activity's handler, so
 * each toast runs on the handler's thread instead of this one.
 */
package com.valdanex.twitter;

import android.widget.Toast;

class TweetSendThread extends Thread {

	final TwitterActivity activity;
	
	TweetSendThread(TwitterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			TwitterUtils.postTweet(activity.preferences, activity.getTweetText());
			activity.handler.post(activity.tweetSentRunnable);
		} catch (Exception ex) {
			ex.printStackTrace();
			activity.handler.post(new Runnable() {
				public void run() {
					Toast.makeText(activity.getBaseContext(), "Tweet not sent!",
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}

}
