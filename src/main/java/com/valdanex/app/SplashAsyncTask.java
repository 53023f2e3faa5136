package com.valdanex.app;

import android.content.Intent;
import android.os.AsyncTask;

import com.valdanex.setupscreens.SetupScreenFirst;

/**
 * Registers the device in the background, then opens the setup screen or the
 * home screen.
 */
class SplashAsyncTask extends AsyncTask<Void, Void, Void> {

	/**
	 * The task keeps the activity until it finishes, because onPostExecute starts the next screen
	 * from it.
	 */
	final SpyNannySplash splashActivity;

	SplashAsyncTask(SpyNannySplash activity) {
		splashActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Only a GCM ID stored from an earlier launch qualifies. A register() call made in this
		// onCreate has not produced one yet.
		if (!(AppState.registrationId.equalsIgnoreCase(""))) {
			splashActivity.registerDevice(); // Register device with the server
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// finish() follows either start, so Back never returns to the splash screen. As in
		// SplashRedirect, only a launch that reads the flag as false reaches the setup screens,
		// and the flag is stored as true before leaving.
		if (splashActivity.launchedFirstTime==false) {
			splashActivity.launchedFirstTime = true;
			SpyNannySplash.splashEditor = SpyNannySplash.splashPrefs.edit();
			SpyNannySplash.splashEditor.putBoolean("App Launched First Time", splashActivity.launchedFirstTime);
			SpyNannySplash.splashEditor.commit();
			Intent setupIntent = new Intent(splashActivity,
					SetupScreenFirst.class);
			splashActivity.startActivity(setupIntent);
			splashActivity.finish();

		} else {
			Intent homeIntent = new Intent(splashActivity,
					HomeActivity.class);
			splashActivity.startActivity(homeIntent);
			splashActivity.finish();
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
