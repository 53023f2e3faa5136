/*
 * Marks the first launch as done in the splash preferences, then opens HomeActivity with the
 * splash animation and finishes the setup screen. The flag is committed before leaving, and
 * finish() keeps Back from returning here.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

class HighScreenFinishListener implements View.OnClickListener {

	final HighSetupScreen screen;

	HighScreenFinishListener(HighSetupScreen aHighSetupScreen) {
		this.screen = aHighSetupScreen;
	}
	@Override
	public void onClick(View lView) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		screen.splashEditor.commit();
		
		screen.startActivity(new Intent(screen,HomeActivity.class));
		screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);

		screen.finish();

	}
}
