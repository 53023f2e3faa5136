/*
 * Twitter compose screen: onCreate wires the text box and the send and back buttons, each onResume
 * starts a ConnectionCheckTask that fills connected and screenName, and sending goes through
 * TweetSendThread, which reports back via the handler. Helper classes in this package read and
 * write the package-private fields directly, so those fields are state shared between this
 * activity and them.
 */
package com.valdanex.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

public class TwitterActivity extends Activity {

	private Button sendButton;
	private EditText tweetInput;

	boolean connected;
	
	String charsLeft;		
	
	SharedPreferences preferences;
	
	TextView accountNameView;

	ImageView backButton;

	/**
	 * Bound to the looper of the thread that constructs the activity, which is the main thread, so
	 * runnables posted from worker threads run there.
	 */
	final Handler handler = new Handler();
	final Runnable tweetSentRunnable = new TweetSentRunnable(this);
	ConnectionCheckTask connectionTask;
	TextView tweetLengthView;
	Dialog progressDialog;

	String screenName;

	final String getTweetText() {
		return tweetInput.getText().toString();
	}

	/**
	 * Called from ConnectionCheckTask on a background thread; if a lookup throws, the error is
	 * printed and any field not yet assigned keeps its earlier value.
	 */
	public void loadConnectionState() {
		try {
			connected = TwitterUtils.isConnected(preferences);
			screenName = TwitterUtils.getScreenName(preferences);
			System.out.println("@@@@@In twitter activity::" + screenName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void sendTweet() {
		new TweetSendThread(this).start();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twitter_activity);

		preferences = PreferenceManager
		.getDefaultSharedPreferences(this);

		backButton = (ImageView) findViewById(R.id.imgvwback_twitter_aboutspynanny);
		sendButton = (Button) findViewById(R.id.btn_sendtweet);
		tweetInput = (EditText) findViewById(R.id.edttxt_tweet);
		tweetLengthView = (TextView) findViewById(R.id.txtvw_tweetlength);
		accountNameView = (TextView) findViewById(R.id.txtvw_twitterloggedinName);

		tweetInput.setText(getResources().getString(R.string.edttxt_tweet));
		// For example, a 20-character default text leaves "120"; adding the empty string turns the
		// number into text.
		charsLeft = 140 - (tweetInput.length()) + "";
		tweetLengthView.setText(charsLeft);
		// Puts the cursor after the default text.
		tweetInput.setSelection(tweetInput.length());
		
		tweetInput.addTextChangedListener(new TweetTextWatcher(this));
		sendButton.setOnClickListener(new SendTweetClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			connectionTask = new ConnectionCheckTask(this);
			connectionTask.execute();
		} catch (Exception ex) {

		}
		
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}

}
