/*
 * Checks the stored Twitter login off the main thread while a progress dialog covers the screen,
 * then shows the account label.
 */
package com.valdanex.twitter;

import android.app.Dialog;
import android.os.AsyncTask;

import com.valdanex.app.R;

class ConnectionCheckTask extends AsyncTask<Void, Void, Void> {

	final TwitterActivity activity;

	ConnectionCheckTask(TwitterActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the background thread via doInBackground; the activity fills its connected and
	 * screenName fields, which the main-thread step then reads.
	 */
	protected Void loadAccountInfo(Void... params) {
		activity.loadConnectionState();
		return null;
	}

	/**
	 * Runs on the main thread after the check; the null and isShowing tests skip a dialog that was
	 * never created or is already closed.
	 */
	protected void showConnectionResult(Void result) {
		if ((activity.progressDialog != null)
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (activity.connected) {
			activity.accountNameView.setText("Connected as : "
					+ activity.screenName);
		} else {
			activity.accountNameView.setText("Not Connected");
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadAccountInfo(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showConnectionResult(result);
	}

	@Override
	protected void onPreExecute() {

		activity.progressDialog = new Dialog(activity,
				android.R.style.Theme_Translucent_NoTitleBar);

		activity.progressDialog.setContentView(R.layout.progress_dialog);
		activity.progressDialog.show();

		super.onPreExecute();
	}

}
