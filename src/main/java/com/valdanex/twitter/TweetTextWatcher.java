/*
 * Only afterTextChanged acts, and the other two callbacks are empty. The count passes through the
 * activity's charsLeft field before it is shown.
 */
package com.valdanex.twitter;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps the characters-left count up to date while the tweet is typed
class TweetTextWatcher implements TextWatcher {

	final TwitterActivity activity;

	TweetTextWatcher(TwitterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The subtraction runs before the concatenation, so 150 typed characters give "-10".
		activity.charsLeft = 140 - s.length() + "";
		activity.tweetLengthView.setText(activity.charsLeft);
	}
}
