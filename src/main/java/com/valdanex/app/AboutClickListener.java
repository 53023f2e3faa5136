package com.valdanex.app;

import android.content.Intent;
import android.view.View;

import com.valdanex.about.AboutSpyNanny;

/**
 * Implements the event handler for about button click events
 */
class AboutClickListener implements View.OnClickListener {

	final HomeActivity activity;

	AboutClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Start new activity when button is clicked
		activity.startActivity(new Intent(activity, AboutSpyNanny.class));
		// The receiver is removed before finish() and only when the reminder registered it.
		// Otherwise unregisterReceiver would throw.
		if (activity.batteryReminder == true) {
			activity.unregisterReceiver(activity.batteryReceiver);
		}
		activity.finish();
	}

}
