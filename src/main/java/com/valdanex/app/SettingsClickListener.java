package com.valdanex.app;

import android.content.Intent;
import android.view.View;

import com.valdanex.settings.Setting_Activity;

/**
 * Implements the event handler for settings button click events
 */
class SettingsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	SettingsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Start new activity when button is clicked

		activity.startActivity(new Intent(activity.getApplicationContext(),
				Setting_Activity.class));

		// The receiver must be removed before finish(), and only when it was registered because
		// the reminder is on.
		if (activity.batteryReminder == true) {
			activity.unregisterReceiver(activity.batteryReceiver);
		}
		activity.finish();
	}

}
