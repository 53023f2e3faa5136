package com.valdanex.app;

import android.content.DialogInterface;

/**
 * Implements the event handler for monitoring stop dialog events
 */
class StopMonitorListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;

	StopMonitorListener(HomeActivity activity) {
		this.activity = activity;
	}

	// Implement onClick method defined by DialogInterface.OnClickListener
	public void onClick(DialogInterface dialogInterface, int which) {

		// Cleared first, so monitoring counts as stopped even if the player cleanup below throws.
		AppState.monitoring = false;
		System.out.println("Monitor Stopped:" + AppState.monitoring);
		try {
			// A null player throws here, and the catch ignores it.
			if (activity.player.isPlaying()) {
				activity.player.stop();
				activity.player.release();
				activity.player = null;
				activity.playing = false;
			}
		} catch (Exception e) {
			// Ignore playback errors while stopping
		}

		// The receiver is only registered when the reminder is on. Unregistering one that is not
		// registered throws IllegalArgumentException.
		if (activity.batteryReminder == true) {
			activity.unregisterReceiver(activity.batteryReceiver);
		}
		activity.finish();
	}

}
