/*
 * Finish-button handler for the low setup screen: stores true under "App Launched First Time" in
 * splashPrefs, then moves to HomeActivity.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

//Finish button click Listener
class LowSetupFinishListener implements View.OnClickListener {

	final LowSetupScreen screen;

	LowSetupFinishListener(LowSetupScreen outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		// commit() writes synchronously, so the flag is saved before HomeActivity starts, and
		// finish() keeps Back from returning here.
		screen.splashEditor.commit();

		screen.startActivity(new Intent(screen, HomeActivity.class));
		screen.finish();
	}

}
