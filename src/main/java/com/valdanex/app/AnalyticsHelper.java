package com.valdanex.app;

import android.content.Context;

import com.flurry.android.FlurryAgent;

/**
 * Helper class for starting and ending Flurry analytics sessions.
 */
public class AnalyticsHelper {

	/**
	 * Each startSession must be matched by endSession with the same context, as
	 * SplashScreenActivity does in onStart and onStop.
	 */
	public static void startSession(Context context, String sessionKey) {
		FlurryAgent.onStartSession(context, sessionKey);
	}

	public static void endSession(Context context) {
		FlurryAgent.onEndSession(context);
	}

}
