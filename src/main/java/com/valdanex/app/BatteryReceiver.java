/*
 * Battery broadcast receiver held by HomeActivity. When batteryReminder is on and the reported
 * level is exactly 10, 7 or 5, it sends a push alert and logs a flag-7 event through the
 * activity's eventLogger. The batteryAlert10Sent, batteryAlert7Sent and batteryAlert5Sent flags on
 * the activity let each level fire only once, since nothing here resets them.
 */
package com.valdanex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Defines a listener of battery events that issues low battery alerts at
 * levels 10, 7 and 5 when the battery reminder is enabled.
 */
class BatteryReceiver extends BroadcastReceiver {

	final HomeActivity homeActivity;

	BatteryReceiver(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		intent.getExtras().getString("message");
		// A missing extra reads as 0. Levels are matched exactly, so a reading that goes straight
		// from 11 to 9 sends no alert for 10.
		int level = intent.getIntExtra("level", 0);
		if (homeActivity.batteryReminder == true) {

			if (level == 10) {
				if (homeActivity.batteryAlert10Sent == false) {

					// The flag is set before the push is sent, so a repeated broadcast at the same
					// level is ignored even while this alert is still being handled.
					homeActivity.batteryAlert10Sent = true;
					String time = homeActivity.currentTimestamp();

					homeActivity.sendPushAlert(time, "Low Battery Alert!");
					// The start time, end time and event date all get the same timestamp, the
					// duration is a single space, and the group name takes a second, fresh
					// timestamp.
					EventRecord eventsData = new EventRecord(
							7,
							homeActivity.getResources().getString(
									R.string.db_battery_alert), time, time, " ",
							time, homeActivity.currentTimestamp());
					homeActivity.eventLogger.insertEvent(eventsData);
				}

			} else if (level == 7) {
				if (homeActivity.batteryAlert7Sent == false) {
					homeActivity.batteryAlert7Sent = true;
					String time = homeActivity.currentTimestamp();

					homeActivity.sendPushAlert(time, "Low Battery Alert!");
					EventRecord eventsData = new EventRecord(
							7,
							homeActivity.getResources().getString(
									R.string.db_battery_alert), time, time, " ",
							time, homeActivity.currentTimestamp());
					homeActivity.eventLogger.insertEvent(eventsData);
				}

			} else if (level == 5) {
				if (homeActivity.batteryAlert5Sent == false) {
					homeActivity.batteryAlert5Sent = true;
					String time = homeActivity.currentTimestamp();
					homeActivity.sendPushAlert(time, "Low Battery Alert!");
					EventRecord eventsData = new EventRecord(
							7,
							homeActivity.getResources().getString(
									R.string.db_battery_alert), time, time, " ",
							time, homeActivity.currentTimestamp());
					homeActivity.eventLogger.insertEvent(eventsData);
				}
			}
		}
	}
}
