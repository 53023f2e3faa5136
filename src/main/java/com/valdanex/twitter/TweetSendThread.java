package com.valdanex.twitter;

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
		}
	}

}
