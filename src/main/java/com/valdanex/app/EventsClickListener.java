package com.valdanex.app;

import android.content.Intent;
import android.view.View;

import com.valdanex.events.Events_Activity_New;

/**
 * Implements the event handler for events button click events
 */
class EventsClickListener implements View.OnClickListener {

	final HomeActivity activity;

	EventsClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Start new activity when button is clicked
		activity.startActivity(new Intent(activity, Events_Activity_New.class));
		// Unregisters only when the reminder is on, matching how the receiver was registered, then
		// leaves this screen.
		if (activity.batteryReminder == true) {
			activity.unregisterReceiver(activity.batteryReceiver);
		}
		activity.finish();
	}

}
