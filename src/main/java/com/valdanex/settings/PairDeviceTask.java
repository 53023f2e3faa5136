/*
 * Sends a pairing request for the key the user entered and reports the outcome. onPreExecute shows
 * a translucent progress dialog on the UI thread and keeps it in activity.dialog. doInBackground
 * stores the server reply in activity.pairResponse. onPostExecute then closes the dialog and
 * passes the reply and key to showPairStatus.
 */
package com.valdanex.settings;

import android.app.Dialog;
import android.os.AsyncTask;

import com.valdanex.app.AppState;
import com.valdanex.app.R;
import com.valdanex.net.PairRequester;

class PairDeviceTask extends AsyncTask<Void, Void, Void> {
	private final SendNotificationActivity activity;

	PairDeviceTask(SendNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.pairResponse = PairRequester.requestPairing("http://demos.monitor.example:8080/MonitorBaby/rest/pair", activity.enteredKey,
				AppState.registrationId, AppState.imei);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The null and isShowing checks let this run even if the dialog is missing or already
		// closed.
		if (null != activity.dialog && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		// Any exception while showing the status is swallowed, so the task still completes.
		try {
			System.out.println(activity.pairResponse);
			activity.showPairStatus(activity.pairResponse, activity.enteredKey);

		} catch (Exception e) {

		}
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
