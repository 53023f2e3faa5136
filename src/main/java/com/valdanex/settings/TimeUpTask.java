/*
 * Sends a time-up notice carrying AppState.pairingCode and the registration id, then rebuilds the
 * send-notification list. The progress dialog from onPreExecute stays up until onPostExecute
 * closes it, clears the adapter and calls loadItems.
 */
package com.valdanex.settings;

import android.app.Dialog;
import android.os.AsyncTask;

import com.valdanex.app.AppState;
import com.valdanex.app.R;
import com.valdanex.net.TimeUpNotifier;

class TimeUpTask extends AsyncTask<Void, Void, Void> {
	private final SendNotificationActivity activity;

	TimeUpTask(SendNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// No reply is kept, so onPostExecute reloads the list whatever the outcome.
		TimeUpNotifier.notifyTimeUp("http://demos.monitor.example:8080/MonitorBaby/rest/timeup", AppState.pairingCode,
				AppState.registrationId);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (null != activity.dialog && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		// ArrayAdapter.clear empties the list the adapter was built on before loadItems runs.
		activity.itemAdapter.clear();
		activity.loadItems();
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		activity.dialog.setContentView(R.layout.progress_dialog);
		activity.dialog.show();
		super.onPreExecute();
	}

}
