/*
 * Start button handler for HomeActivity. It checks the static settings on HomeActivity and shows a
 * warning dialog when nothing is configured or when no alert action is chosen. It then refuses to
 * start without mounted external storage. Otherwise it switches the screen into monitoring mode,
 * takes a dim wake lock and starts a MonitorStartTimer.
 */
package com.valdanex.app;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

/**
 * Implements the event handler for monitor start button click events
 */
class MonitorStartListener implements View.OnClickListener {

	final HomeActivity activity;

	MonitorStartListener(HomeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		// Every one of these settings must be at its unset value (None, OFF or 0) for the warning
		// to show; any single configured setting lets the click move on to the action check.
		if ((HomeActivity.parentMessageSelection.equalsIgnoreCase("None"))
				&& (HomeActivity.lullabySelection.equalsIgnoreCase("None"))
				&& (HomeActivity.phoneNumber.equalsIgnoreCase("None"))
				&& (HomeActivity.emailAddress.equalsIgnoreCase("None"))
				&& (HomeActivity.notificationState.equalsIgnoreCase("OFF"))
				&& (HomeActivity.deviceTokens.equalsIgnoreCase("None"))
				&&(HomeActivity.highSeconds==0)
				&& (HomeActivity.mediumSeconds==0)
				&& (HomeActivity.lowSeconds==0)) {

			activity.alertDialogBuilder = new AlertDialog.Builder(
					activity);
			activity.alertDialogBuilder.setMessage(activity.getResources()
					.getString(R.string.dialog_message_setsettings));
			activity.alertDialogBuilder.setPositiveButton(
					R.string.dialog_button_ok, new SettingsWarningListener(this));

			activity.alertDialogBuilder.show();
		} else if ((HomeActivity.lowAction == -1)
				&& (HomeActivity.mediumAction == -1)
				&& (HomeActivity.highAction == -1)) {
			// An action value of -1 means none was chosen. This dialog shows only when all three
			// levels are unset and at least one setting above is configured.
			activity.settingsDialogBuilder = new AlertDialog.Builder(activity);
			activity.settingsDialogBuilder.setMessage(activity.getResources()
					.getString(R.string.dialog_message_setaction));

			activity.settingsDialogBuilder.setPositiveButton(
					R.string.dialog_button_ok, new ActionWarningListener(this));
			activity.settingsDialogBuilder.show();

		} else {

			// Storage is checked before any view changes, so a failed check leaves the screen
			// untouched apart from the toast.
			if (!(Environment.getExternalStorageState()
					.equalsIgnoreCase(Environment.MEDIA_MOUNTED))) {

				Toast.makeText(activity.getApplicationContext(),
						"Storage media not mounted.", Toast.LENGTH_SHORT)
						.show();

			} else {

				// Make the screen visible
				activity.monitorStartText.setVisibility(View.VISIBLE);
				// Set the background of the screen
				activity.screenLayout
						.setBackgroundResource(R.drawable.baby_slp_01);
				// Set the visibility for Events and settings Button
				activity.startButton.setVisibility(View.INVISIBLE);

				// The about, events and settings buttons get GONE, but the start button gets
				// INVISIBLE, so it keeps its place in the layout.
				activity.aboutButton.setVisibility(View.GONE);
				activity.eventsButton.setVisibility(View.GONE);
				activity.settingsButton.setVisibility(View.GONE);
				activity.eventsButton.setVisibility(View.GONE);

				// Acquire wake lock to keep the screen on while monitoring
				activity.wakeLock = activity.powerManager.newWakeLock(
						PowerManager.SCREEN_DIM_WAKE_LOCK, "com.valdanex.app");
				// acquire() without a timeout holds the lock until it is released. The timer that
				// follows is built with 10 * 1000 = 10000 and 10 * 10 = 100.
				activity.wakeLock.acquire();
				// Create the monitor start timer
				activity.monitorStartTimer = new MonitorStartTimer(activity,
						10 * 1000, 10 * 10);

				// Start the timer
				activity.monitorStartTimer.start();

			}
		}
	}

}
