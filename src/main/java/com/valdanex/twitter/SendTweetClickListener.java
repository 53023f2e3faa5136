/*
 * Sends the typed tweet when the stored login checks out; otherwise starts sign-in, passing the
 * current text as the tweet_msg extra, and closes this screen.
 */
package com.valdanex.twitter;

import android.content.Intent;
import android.view.View;

class SendTweetClickListener implements View.OnClickListener {

	final TwitterActivity activity;
	
	SendTweetClickListener(TwitterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		boolean isConnected = TwitterUtils.isConnected(activity.preferences);
		
		if (isConnected) {
			activity.sendTweet();
		} else {
			Intent i = new Intent(activity.getApplicationContext(), PrepareRequestTokenActivity.class);
			i.putExtra("tweet_msg", activity.getTweetText());
			activity.startActivity(i);
			activity.finish();
		}
	}

}
