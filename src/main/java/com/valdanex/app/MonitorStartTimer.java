package com.valdanex.app;

import android.os.CountDownTimer;

/**
 * The Monitor Start timer class extends the CountDownTimer class. This class
 * will start the monitoring process after the count down timer has reached the
 * end.
 */

class MonitorStartTimer extends CountDownTimer {

	final HomeActivity activity;
	
	public MonitorStartTimer(HomeActivity homeActivity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = homeActivity;

	}

	// When timer reached end
	@Override
	public void onFinish() {
		// Shows 1 as the final count before monitoring starts.
		activity.monitorStartText.setText(String.format(
				activity.getResources().getString(R.string.txtvw_monitor_start_in), 1));

		activity.startMonitoring();
	}

	@Override
	// When timer ticks
	public void onTick(long millisUntilFinished) {

		try {
			// Rounds to whole seconds and redraws only when that value changes: 2600 ms gives 3,
			// 2400 ms gives 2.
			if (Math.round((float) millisUntilFinished / 1000.0f) != activity.counter) {
				activity.counter = Math.round((float) millisUntilFinished / 1000.0f);

				activity.monitorStartText.setText(String.format(
					activity.getResources().getString(R.string.txtvw_monitor_start_in), activity.counter));
			}

		} catch (Exception e) {
		}
	}
}
