package com.valdanex.app;

import android.view.View;

/**
 * Implements the event handler for cartoon voice button click events
 *
 */
class CartoonVoiceClickListener implements View.OnClickListener {

	/**
	 * Kept so the handler can reach the activity that owns the button.
	 */
	final CartoonVoiceActivity activity;

	CartoonVoiceClickListener(CartoonVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

	}
}
