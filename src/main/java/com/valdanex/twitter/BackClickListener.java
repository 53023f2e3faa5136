/*
 * Click handler that closes the Twitter screen by finishing the activity it was given.
 */
package com.valdanex.twitter;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TwitterActivity activity;

	BackClickListener(TwitterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
