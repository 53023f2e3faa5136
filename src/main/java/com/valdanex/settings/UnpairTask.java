/*
 * Asks the server to unpair the device chosen in the send-notification list and removes its row on
 * success. The row comes from the static SendNotificationActivity.selectedPosition. A progress
 * dialog shows from onPreExecute until onPostExecute.
 */
package com.valdanex.settings;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valdanex.app.AppState;
import com.valdanex.app.R;
import com.valdanex.net.UnpairRequest;

class UnpairTask extends AsyncTask<Void, Void, Void> {
	private final SendNotificationActivity activity;

	UnpairTask(SendNotificationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Device tokens are indexed from the first device row, so selectedPosition 7 sends
	 * deviceTokens.get(1).
	 */
	@Override
	protected Void doInBackground(Void... params) {

		// device entries start at list position 6
		activity.unpairResult = UnpairRequest.unpair("http://demos.monitor.example:8080/MonitorBaby/rest/unpair", AppState.registrationId,
				(String) activity.deviceTokens.get(SendNotificationActivity.selectedPosition - 6));

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (null != activity.dialog && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		// The reply is compared to SUCCESS ignoring case; any other reply leaves the list
		// untouched and shows a retry message.
		if (activity.unpairResult.equalsIgnoreCase("SUCCESS")) {
			Toast.makeText(activity.getApplicationContext(), "Unpaired", Toast.LENGTH_SHORT).show();
			// The row is removed at selectedPosition itself, while its token was looked up at
			// selectedPosition - 6.
			activity.items.remove(SendNotificationActivity.selectedPosition);
			activity.itemAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity.getApplicationContext(), "Try after some time", Toast.LENGTH_LONG).show();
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
