/*
 * Commits "App Launched First Time" as true, then opens Setting_Activity with the splash animation
 * and finishes the setup screen. Leaving for settings therefore also ends the first-launch setup.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.R;
import com.valdanex.settings.Setting_Activity;

class HighScreenSettingsListener implements View.OnClickListener {

	final HighSetupScreen screen;

	HighScreenSettingsListener(HighSetupScreen aHighSetupScreen) {
		this.screen = aHighSetupScreen;
	}
	@Override
	public void onClick(View lView) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		screen.splashEditor.commit();
		
		screen.startActivity(new Intent(screen,Setting_Activity.class));
		screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		screen.finish();

	}
}
